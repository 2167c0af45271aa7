/*
 * Builds one merged key-to-value map from several layered property sources, loaded lazily on the
 * first _getProperty call, and serves lookups from it. Loading runs in a fixed order: the
 * subclass's base file, then the module files listed under the module tag of the deployment file,
 * then the client file, then the version file named in Application.properties, and last the rows
 * of the COR_CONFIGURATION table. The client step and the database rows replace earlier values. In
 * the other steps a repeated key keeps its first value and is recorded as a duplicate, after which
 * lookups fail. The static helpers read typed or grouped values through any IConfigProperty passed
 * in.
 */
package com.norvivo.core.common.properties;

import com.norvivo.core.common.services.util.ServiceFactory;
import com.norvivo.core.common.util.Tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.sql.DataSource;

import org.apache.commons.configuration.DatabaseConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractConfigProperties implements IConfigProperty
{
  // Commons logging
  private static Log m_logger = LogFactory.getLog(AbstractConfigProperties.class);

  //Main Config Object
  private ResourceBundle m_props;
  /**
   * Static, so calling setConfigFile on any instance changes the value seen by every instance.
   */
  public static IConfigProperty m_theConfig;

  /**
   * Called from the constructor; it sets the default Application.properties path used by
   * getPropertyFileForAppplication and starts an empty merged map, while the duplicates list is
   * only created on the first _getProperty call.
   */
  private void initFields()
  {
    m_props         = null;
    m_Properties = new HashMap();
    APPLICATION_PROPERTY_FILE_NAME = "properties/Application.properties";
  }

    /**
     * Builds the Properties for one numbered group, reading each name in keyNames as keyRoot_name
     * and storing it under the bare name; for example keyRoot DB_1 with names HOST and PORT reads
     * DB_1_HOST and DB_1_PORT and yields keys HOST and PORT.
     */
    private static Properties _getPropAsProperties(String keyRoot, Vector keyNames, IConfigProperty theConfig) throws IOException
    {
        Enumeration enumer = keyNames.elements();

        //The final properties object to be returned
        Properties prop = new Properties();

        while (enumer.hasMoreElements())
        {
            String key = (String)enumer.nextElement();
            String value = getPropAsString(keyRoot + "_" + key, theConfig);
            prop.put(key, value);
        }
        return prop;
    }

    //Unique Configuration Of Each property File or Group of Files
  public abstract String getPropertyFileName();
  /**
   * The subclass names the deployment file that holds the module tag, the tag itself, and the
   * client file; a null or blank client name skips the client step.
   */
  public abstract String getDeploymentPropertyFileName();
  public abstract String getApplicationModuleTagName();
  public abstract String getClientPropertyFileName();

  //Declares A File Name to Load for Application Properties
  protected String APPLICATION_PROPERTY_FILE_NAME;
  /**
   * Merged view of every loaded source, where later steps may replace earlier values; it can also
   * hold non-String values such as the module file list.
   */
  protected HashMap m_Properties;   //Stores Unique List Of Property Items and Values


    /**
     * Holds entries of the form Key:<key>Value:<value> for keys repeated while overwriting was
     * off; once it is non-empty, each lookup of a present key fails.
     */
    private Vector duplicates;


  /**
   * Splits the value on commas without trimming the tokens, so "a, b" yields "a" and " b".
   */
  public static Enumeration getCommaSeparatedStrings(String key, IConfigProperty theConfig) throws IOException
  {
    String list = getPropAsString(key, theConfig);
    return new StringTokenizer(list, ",");
  }

  /*************************************************************************
   * Reads the numbered values keyRoot_1 .. keyRoot_n, where n is the value
   * of keyRoot_NumOfItems
   *************************************************************************
   */
  public static Enumeration getPropAsEnumeration(String keyRoot, IConfigProperty theConfig) throws IOException
  {
    Vector resVec = null;
    // With keyRoot COLORS and COLORS_NumOfItems=3, reads COLORS_1, COLORS_2 and COLORS_3 in that
    // order; a count of 0 gives an empty enumeration.
    int iNumEntries = getPropAsInt(keyRoot + "_NumOfItems", theConfig);
    StringBuffer key = new StringBuffer(keyRoot);
    int keyLen = keyRoot.length();
    resVec = new Vector(iNumEntries);
    for (int iCount = 1; iCount < iNumEntries + 1; iCount++)
    {
      String val = getPropAsString(key.append("_" + iCount).toString(), theConfig);
      // Cuts the buffer back to keyRoot so the next suffix is added to the root, not to the
      // previous key.
      key.setLength(keyLen);
      if (val != null)
      {
        resVec.addElement(val);
      }
    }
    return resVec.elements();
  }

  public static int getPropAsInt(String key, IConfigProperty theConfig) throws IOException
  {
    int ret = 0;
    // _getProperty already trims the value; a non-numeric value throws NumberFormatException and a
    // missing key throws PropertyNotFoundException.
    ret = Integer.parseInt(theConfig._getProperty(key));
    return ret;
  }

  public static Properties[] getPropAsProperties(String keyRoot, Vector keyNames, IConfigProperty theConfig) throws IOException
  {
    // Group numbers are 1-based in the keys but stored at index iCount - 1, so NumOfItems=2 fills
    // slots 0 and 1 from the keyRoot_1_* and keyRoot_2_* keys.
    int iNumItems = getPropAsInt(keyRoot + "_NumOfItems", theConfig);
    Properties[] propArray = new Properties[iNumItems];
    for (int iCount = 1; iCount <= iNumItems; iCount++)
    {
      propArray[iCount - 1] = _getPropAsProperties(keyRoot + "_" + iCount, keyNames, theConfig);
    }
    return propArray;
  }

  public static String getPropAsString(String key, IConfigProperty theConfig) throws IOException
  {
    String strRet = null;
    strRet = theConfig._getProperty(key);
    return strRet.trim();
  }

  public void setConfigFile(IConfigProperty prop)
  {
    m_theConfig = prop;
  }


  /**
   * Reads the comma-separated module file names stored under getApplicationModuleTagName() in the
   * given classpath file. A missing file or a missing tag is only logged and yields an empty list,
   * so the other sources still load. The file's own keys are also merged into m_Properties using
   * the given overwrite flag.
   */
  protected List getPropertyFilesList(String fileName, boolean overwrite)
  throws IOException
  {
    //Returns the module files named under the application module tag, or an empty list
    List fileList = null;
    InputStream unbuffered = null;

    fileList = new Vector();

    m_logger.debug(" Loading File:" + fileName);

    //Attempt to Load A Config File
    if (fileName!=null){
       unbuffered = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
    }

    if (unbuffered == null)
    {
      //Print Warning But DO NOT Prevent Otehr Files from Loading Up
      m_logger.warn(" ******************************************************************************************************");
      m_logger.warn(" *******  ALERT: Config File "+fileName+" was not Found:Additional Config Modules not Loaded ******");
      m_logger.warn(" ******************************************************************************************************");
    }
    else
    {
        // ok --- program continues here
		InputStream in = new BufferedInputStream( unbuffered);
		PropertyResourceBundle props = new PropertyResourceBundle(in);

        //Get The List of Module Files from Config File Identified by Deployment Bundle
        String val  = null;
        try
        {
            // getObject throws MissingResourceException when the tag is absent; the catch leaves
            // val null, so the list stays empty.
            val =  (String)props.getObject(getApplicationModuleTagName()) ;
        }
        catch (Exception exp)
        {
             m_logger.warn(" ******************************************************************************************************");
             m_logger.warn(" *******  ALERT: Tag Entry "+getApplicationModuleTagName()+" was not Found in File: "+fileName+":"+"Additional Config Modules not Loaded ******");
             m_logger.warn(" ******************************************************************************************************");
        }

        if (val != null){
              fileList = Tools.parseCommaSeparatedString(val);
       }

       // Closing the streams before the merge is fine, because PropertyResourceBundle reads the
       // whole stream when it is constructed.
       in.close();
       unbuffered.close();

    //Append to General Property Objects Map to Be Used For Searching Keys
        if (props!=null)appendPropertyResourceBundle(props, overwrite);
    }

    return fileList;
  }

   /**
    * Any failure, such as a missing VERSION_PROPERTIES_FILE entry, is swallowed and gives null,
    * and a missing Application.properties also gives null; either way _getProperty then skips the
    * version step.
    */
   public String getVersionPropertyFileName(){

     String fileName = null;

     try{
       fileName = getPropertyFileForAppplication("VERSION_PROPERTIES_FILE");
        m_logger.debug("Version Property File to Load:"+fileName);
     }catch(Exception exp){

     }
     return fileName;
   }



    public AbstractConfigProperties(){
      initFields();
    }

    /********************************************************************************************
     * Gets An Physical Configuration Name of A Property  From A Common Bundle File Identified
     * by Application Property Type
    **********************************************************************************************
    */
    public  String getPropertyFileForAppplication(String aProperty)
    throws IOException
    {
      // Reads aProperty from APPLICATION_PROPERTY_FILE_NAME on the context class loader. When that
      // file is absent, the class loader, resource URL and file path are logged for diagnosis and
      // null is returned. When only the key is absent, getString throws MissingResourceException.
      String fileName = null;

      InputStream unbuffered = Thread.currentThread().getContextClassLoader().getResourceAsStream(APPLICATION_PROPERTY_FILE_NAME);
      if (unbuffered == null)
      {
        //Print Warning But DO NOT Prevent Otehr Files from Loading Up
        m_logger.warn(" ******************************************************************************************************");
        m_logger.warn(" *******  ALERT: Config File "+APPLICATION_PROPERTY_FILE_NAME+" was not Found:Additional Config Modules not Loaded ******");

        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            URL url = cl.getResource(APPLICATION_PROPERTY_FILE_NAME);
            m_logger.warn(" *******  ALERT: Here's the Class Loader: "+cl.toString());
            m_logger.warn(" *******  ALERT: Here's the Class Loader Class: "+cl.getClass().toString());
            m_logger.warn(" *******  ALERT: Here's the URL: "+url);
            URI uri = new URI(url.toString());

            File f = new File(uri);
            m_logger.warn(" *******  ALERT: Config File: "+f);
        }catch(Exception e){
            m_logger.warn("Could not get config file uri...",e);
        }

        m_logger.warn(" ******************************************************************************************************");
      }
      else
      {
         InputStream in = new BufferedInputStream(unbuffered);
          PropertyResourceBundle props = new PropertyResourceBundle(in);
          fileName = props.getString(aProperty);
          in.close();
          unbuffered.close();
      }
      return fileName;
    }


  /*************************************************************************
   * Attempt to Locate All the Property Files and Attempt to Load Them
   * Values Into a Unique Properties Set Passed Application Module Names
   * and POrt Each Key=Value Pair Before the Application is Activated
   *************************************************************************
   */
  private void appendProperties(List fileNames, boolean overwrite)
  throws IOException
  {
    // A null or empty list does nothing. Files merge in list order, so with overwrite off a key
    // repeated by a later file is recorded as a duplicate and the first value is kept.
    if (fileNames != null && fileNames.size() > 0)
    {
      Iterator iter = fileNames.iterator();

      while (iter.hasNext())
      {
        String file = (String)iter.next();

        InputStream unbuffered = Thread.currentThread().getContextClassLoader().getResourceAsStream(file);

        if (unbuffered == null)
        {
          // A listed file that cannot be found stops the rest of the list; in _getProperty this
          // reaches the general catch, so the later load steps are skipped as well.
          throw new com.norvivo.core.common.properties.PropertyFileNotFoundException("Check to see if the property file \"" + file + "\" is installed and available in the class path.");
        }
        m_logger.debug("Adding Property Bundle:"+file);

        InputStream in = new BufferedInputStream(unbuffered);
		PropertyResourceBundle props = new PropertyResourceBundle(in);
        in.close();
        unbuffered.close();

        //append to hash Map
        appendPropertyResourceBundle(props, overwrite);
      }
    }
  }


    /********************************************************************************************************
    * Appends new PropertyResourceBundle to the configProps HashMap.
    * @param overwrite if false, then don't replace existing key.
    *********************************************************************************************************
    */
    private void appendPropertyResourceBundle(ResourceBundle bundle, boolean overwrite)
    {
        // Blank keys are skipped both for new entries and when overwriting; values of DBUSER and
        // DBPASS are masked in the debug and replace logs.
        if (bundle!=null)
        {
            if (m_Properties == null)
            {
                m_Properties = new HashMap();
            }

            for (Enumeration enumer = bundle.getKeys(); enumer.hasMoreElements();)
            {
                 String key = (String) enumer.nextElement();
                 Object val = bundle.getObject(key);

                 //Check If the Object Exists Already Then Replace It
                 if(m_Properties.containsKey(key))
                 {
                     //Credentials are never written to the log
                     boolean hideValue = "DBUSER".equalsIgnoreCase(key) || "DBPASS".equalsIgnoreCase(key);
                     m_logger.debug("-------------------------------------------------------------------------------------------------------------------");
                     m_logger.debug(" ### Found Existing Config Property ("+key+"="+(hideValue ? "****" : m_Properties.get(key))+")");
                     //Replace only when overwriting is allowed
                     if (overwrite)
                     {
                        if (key !=null && key.trim().length() != 0)
                        {
                           m_logger.warn("Replacing Existing Property Value by New Value ("+key+"="+(hideValue ? "****" : val)+")");
                           m_Properties.put(key, val);
                        }
                     }
                     else
                     {
                         m_logger.warn("Unable to Replace Existing Property Value by New Value for this Property Bundle");
                         m_logger.warn("Adding to Duplicates List Key:"+key);
                         // The first value stays in the map, and the entry recorded here later
                         // makes every successful lookup throw.
                         duplicates.add("Key:"+key+"Value:"+val);
                      }
                     m_logger.debug("-------------------------------------------------------------------------------------------------------------------");
                 }
                 else
                 {
                     if(key!=null && key.trim().length()!=0)
                     {
                        if (!key.equalsIgnoreCase("DBUSER") && !key.equalsIgnoreCase("DBPASS"))
                          m_logger.debug("appendPropertyResourceBundle:Adding :"+key+" with  Value:"+val);

                        m_Properties.put(key, val);
                     }
                  }
              }
          }
      }

     /**
     * Returns the trimmed value of the given property key, loading the base,
     * module, client, version and database properties first if needed.
     */
    public String  _getProperty(String key) throws IOException
    {
      String ret = null;

    // m_props is set only after the base file is read. If that file is missing, the whole load is
    // retried on the next call, while a failure in any later step leaves the partial map in place
    // with no retry.
    if (m_props == null)
    {

      if (duplicates == null)
      {
        m_logger.debug("Created New Duplicates List: Empty");
        duplicates = new Vector();
      }

      if (m_Properties == null)
      {
        m_Properties = new HashMap();
      }
      try
      {

        /*********************************************************************
         * Load the Default Property File Used by all Projects from resources
         **********************************************************************
         */
        m_logger.debug("\n\n\n************** BASE PROPERTIES BEGINS ********************");
        m_logger.debug("Loading Generic Configuration File :"+getPropertyFileName());

        // The base file is required: if it is absent, PropertyFileNotFoundException is thrown and
        // caught below, and the lookup then runs against the map as it stands.
        InputStream unbuffered = Thread.currentThread().getContextClassLoader().getResourceAsStream(getPropertyFileName());

        if (unbuffered == null)
        {
          throw new PropertyFileNotFoundException("Check to see if the property file \"" + getPropertyFileName() + "\" is installed and available in the class path.");
        }
         // ok --- program continues here
		InputStream in = new BufferedInputStream( unbuffered);
		m_props = new PropertyResourceBundle(in);

		in.close();
		unbuffered.close();

		  //Append to hash Map
		appendPropertyResourceBundle(m_props, false);

		m_logger.debug("************** BASE PROPERTIES ENDS ********************\n\n");

		m_logger.debug("\n\n\n\n************ MODULE PROPERTIES  BEGINS **********************");
         /********************************************************************************************
         * Attempt to Load the Property Files Identified by Deployment Type
         * Used by Individual Modules - The Files are Listed Under the
         * Application Module Tag as Comma Separated Values
         **********************************************************************************************
         **/

        m_logger.debug("Attempting to Load Additional Modules ");

        // Module files come from the deployment file's module tag. The deployment file's own keys
        // and then each module file merge without overwriting, so a key already defined by the
        // base file becomes a duplicate.
        List files = getPropertyFilesList(getDeploymentPropertyFileName(), false);

        m_logger.debug("Module Files to Load :"+files);

        if (files != null && files.size() > 0)
        {
          // The module list itself is kept in the map under this colon-ended key, and its value is
          // a List, not a String.
          m_Properties.put("MODULE_FILES_TO_LOAD:", files);

          m_logger.debug("Attempting to Append Additional Module Properties");

          //Load All the SPECIAL Configuration Files From Module Setup File
          appendProperties(files, false);
        }

        m_logger.debug("************** MODULE  PROPERTIES ENDS ********************\n\n");


        m_logger.debug("\n\n\n\n\n************* CLIENT PROPERTIES BEGINS *********************");

        //Attempt to Load Now Client Specific Customizations - THis Step is Allowed to Override Existing
        m_logger.debug("Attempting to Load Client Specific Customized Modules ");

        // Client values merge with overwrite on, so a client file can change base or module
        // settings; for example, base TIMEOUT=30 and client TIMEOUT=60 leave 60.
        String file = getClientPropertyFileName();

        m_logger.debug("Client Files to Load :"+file);

        if (file != null && file.trim().length()!=0)
        {
          files = new Vector(); files.add(getClientPropertyFileName());
          m_Properties.put("CLIENT_FILES_TO_LOAD:", files);

          m_logger.debug("Attempting to Append Client Customized Properties");

          //Load All the SPECIAL Configuration Files From Client Setup File
          appendProperties(files, true);
        }
        m_logger.debug("************** CLIENT PROPERTIES ENDS ********************\n\n");

        m_logger.debug("\n\n\n\n\n************** VERSION PROPERTIES BEGINS ********************");
        //Attempt to Load Now Version Specific Customizations
        m_logger.debug("Attempting to Load Version Property File");

        // The version file's keys merge without overwriting, so any key it shares with an earlier
        // source becomes a duplicate.
        file = getVersionPropertyFileName();
        m_logger.debug("Version File to Load :"+file);

        if (file != null && file.trim().length()!=0)
        {
          files = new Vector();
          m_Properties.put("VERSION_PROPERTY_FILE_TO_LOAD:", file);
          files.add(file);

          m_logger.debug("Version Files to Load :"+files);
          m_logger.debug("Attempting to Append Version Properties");

          //Append the Version Property to the Properties
          appendProperties(files, false);
        }

        m_logger.debug("************** VERSION PROPERTIES ENDS ********************\n\n");

        m_logger.debug("************** DATABASE PROPERTIES ********************\n\n");

        // get DataSource name
        String datasourcename = ConfigProperties.getPropAsString("DATASOURCE");
        // get Datasource
        Context ctx = ServiceFactory.getInitialContext();
        // The DATASOURCE value is used as a JNDI name in the initial context obtained from
        // ServiceFactory.
        DataSource ds = (DataSource) ctx.lookup(datasourcename);
        // create new DatabaseConfiguration instance
        DatabaseConfiguration dbConfigs = new DatabaseConfiguration(ds, "COR_CONFIGURATION", "CONFIG_NAME", "CONFIG_KEY", "CONFIG_VALUE", "CORE");
        // Each key from the rows whose CONFIG_NAME is CORE, read from the CONFIG_KEY and
        // CONFIG_VALUE columns through Commons Configuration, is put straight into the map. This
        // replaces any value from the files, with no duplicate check.
        Iterator it = dbConfigs.getKeys();
        while (it.hasNext()) {
          String dbKey = (String) it.next();
          String dbValue = dbConfigs.getString(dbKey);
          m_Properties.put(dbKey, dbValue);
        }
      }

      catch (Exception exp)
      {
        // Errors in any step are logged and not rethrown, and the steps after the failing one are
        // skipped.
        m_logger.error(" ****************************************************");
        m_logger.error(" ******* ALERT : Exception While Attempting to Load Property Bundles ****", exp);
        m_logger.error(" ******* ALERT : Exception While Attempting to Load Property Bundles ****");
        m_logger.error(" ****************************************************");
      }
    }
    try
    {
        // A missing key becomes PropertyNotFoundException naming the base file, even when the key
        // would belong to another source.
        if (!m_Properties.containsKey(key))
        {
          throw new MissingResourceException("Unable to Find Property", this.getClass().toString(), key);
        }
        else
        {
          ret = (String)m_Properties.get(key);

         //If Any Duplicates Error Was Reported; throw Exception that CAuses Error Out of the System
          if (duplicates!=null && duplicates.size()>0)
          {
              m_logger.warn(" Found Duplicates While Loading Properties Exception Dump: Throwing Exception");
              throw new DuplicatePropertyException(duplicates);
          }
        }
    }
    catch (MissingResourceException e)
    {
        throw new PropertyNotFoundException("The property \"" + key + "\" was not found in the property file \"" + getPropertyFileName() + "\".  Check the file.");
    }
    catch (DuplicatePropertyException dup)
    {
        throw new PropertyNotFoundException("Duplicates Property Exception:"+dup.toString());
    }

    // Trimming here means the static helpers always receive values without surrounding whitespace.
    return ret.trim();
  }

}
