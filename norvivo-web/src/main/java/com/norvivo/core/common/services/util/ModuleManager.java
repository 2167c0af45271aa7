/*
 * Decides, once per class load, which feature modules are installed and whether that combination
 * is an allowed deployment. The static instance is built during class initialization. Its
 * constructor reads the CONFIG_STRING property, splits it on commas into the loaded-module set,
 * and tests that set against six fixed deployment lists in turn. If no list matches or the
 * property read fails, the shared static state is reset to an empty string and empty set, and the
 * validated flag stays false, so every later isModuleInstalled query answers false. Callers query
 * that set through getInstance.
 */
package com.norvivo.core.common.services.util;

import com.norvivo.core.common.properties.ConfigProperties;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModuleManager {
  
  private static Log m_logger = LogFactory.getLog(ModuleManager.class);

  /**
   * These three initializers must stay above instance: static initializers run in textual order,
   * so any placed after it would overwrite what the constructor just set.
   */
  private static boolean m_isModuleStringValidated = false;
  private static HashSet m_LoadedModulesSet = new HashSet();
  private static String m_ConfigString = "";
  private static ModuleManager instance = new ModuleManager();
  
  private ModuleManager() {
    try {
      checkModuleConfigurationValidity();
      // Only reached when checkModuleConfigurationValidity returns normally, that is, when some
      // deployment list matched.
      m_isModuleStringValidated = true;
      m_logger.debug("Successful configuration check for ;" + m_ConfigString);
      
    } catch (Exception e) {
      m_logger.error("Failed Configuration check for ;" +  m_ConfigString);
      m_logger.error(e);
      // Clearing the set here means a rejected configuration reports no module as installed, even
      // those named in the property.
      m_ConfigString = "";
      m_isModuleStringValidated = false;
      m_LoadedModulesSet = new HashSet();
    }
  }
  
  public boolean isModuleConfigurationValid() {
    return m_isModuleStringValidated;
  }
  
  public static ModuleManager getInstance() {
    return instance;
  }
  
  /**
   * Lists are tried from DEPLOYMENT_CONFIG_1 to 6 and the first match returns. Because matching is
   * a subset test, CONFIG_STRING "CM,PPP" fails the SEC list and matches DEPLOYMENT_CONFIG_2.
   * m_LoadedModulesSet is assigned before matching, so on failure the constructor must clear it.
   */
  private void checkModuleConfigurationValidity() throws Exception {
    m_ConfigString = ConfigProperties.getPropAsString(CONFIG_STRING);
    m_LoadedModulesSet = getSetFromConfigString(m_ConfigString);   
    m_logger.debug("validating :" + m_ConfigString);
    HashSet config = getSetFromConfigString(DEPLOYMENT_CONFIG_1);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet, config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_1);
      return; 
    }
    
    config = getSetFromConfigString(DEPLOYMENT_CONFIG_2);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet,config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_2);
      return; 
    }
    
    config = getSetFromConfigString(DEPLOYMENT_CONFIG_3);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet,config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_3);
      return; 
    }
    
    config = getSetFromConfigString(DEPLOYMENT_CONFIG_4);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet,config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_4);
      return; 
    }
    
    config = getSetFromConfigString(DEPLOYMENT_CONFIG_5);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet,config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_5);
      return; 
    }
    
    config = getSetFromConfigString(DEPLOYMENT_CONFIG_6);
    if (isMatchingModuleConfiguration(m_LoadedModulesSet,config)) { 
      m_logger.debug("matched :" + DEPLOYMENT_CONFIG_6);
      return; 
    }
    
    //failed to find a match in the list.  throw InvalidConfigurationException
    throw new InvalidConfigurationException("Invalid configuration string: "+m_ConfigString);
  }
  
  /**
   * Subset test: returns true when every deployed module appears in compareConfig. Extra modules
   * in compareConfig are allowed, and an empty deployed set matches anything, including the SEC
   * list.
   */
  private boolean isMatchingModuleConfiguration(HashSet deployedConfig, HashSet compareConfig) {
    Iterator i = deployedConfig.iterator();
    while (i.hasNext()) {
      String module = (String) i.next();
      
      //if a deployed module is not in the compared set, then fail match
      if (!compareConfig.contains(module)) 
        return false;
    }
    //all the modules in deployedConfig exist in the compareConfig list.  IT's a match
    m_logger.debug("found match ");
    return true;
  }
  

  /**
   * Tokens are not trimmed, so "CM, PPP" yields " PPP", which never equals PPP. Empty input gives
   * an empty set, and duplicates collapse.
   */
  private HashSet getSetFromConfigString(String config) {
    HashSet set = new HashSet();
    StringTokenizer strtok = new StringTokenizer(config, ",");
    String module = null;
    while (strtok.hasMoreTokens()) {
      module = strtok.nextToken();
      set.add(module);
    }
    module = null;
    strtok = null;
    return set;
  }

  public boolean isModuleInstalled(String aModuleName) {
    return ( m_LoadedModulesSet.contains(aModuleName) );
  }
  
  /**
   * Every comma-separated name must be installed, and the loop stops at the first missing one. An
   * empty or all-comma list has no tokens and returns false. Example: with CM and PPP loaded,
   * "CM,PPP" gives true and "CM,EL" gives false.
   */
  public boolean areModulesInstalled(String moduleList) {
    boolean installed = false;
    StringTokenizer s = new StringTokenizer(moduleList, ",");
    String module = null;
    while (s.hasMoreTokens()) {
      module = s.nextToken();
      if (!getInstance().isModuleInstalled(module)) {
        installed = false;
        break;
      } else {
        //if we got here, that means installed stays as true
        installed = true;
      }
    }
    return installed;
  }
  
  public static final String CONFIG_STRING = "CONFIG_STRING";
  
  public static final String PPP = "PPP";
  public static final String BA = "BA";
  public static final String ELH = "ELH";
  public static final String EL = "EL";
  public static final String EN = "EN";
  public static final String CP = "CP";
  public static final String SEC = "SEC";
  /**
   * Each DEPLOYMENT_CONFIG_n names one permitted superset of modules. These are compile-time
   * constants, so they are usable even while the instance is being built during class
   * initialization.
   */
  public static final String DEPLOYMENT_CONFIG_1 = SEC;
  public static final String CM_PPP_BA_ELH_EN = "CM,PPP,BA,ELH,EN" ;
  public static final String DEPLOYMENT_CONFIG_2 = CM_PPP_BA_ELH_EN;
  public static final String CM_PPP_BA_ELH_EL = "CM,PPP,BA,ELH,EL";
  public static final String DEPLOYMENT_CONFIG_3 = CM_PPP_BA_ELH_EL;
  public static final String CM_PPP_BA_ELH_EL_EN = "CM,PPP,BA,ELH,EL,EN";
  public static final String DEPLOYMENT_CONFIG_4 = CM_PPP_BA_ELH_EL_EN; 
  public static final String CM_PPP_BA_ELH_EN_CP = "CM,PPP,BA,ELH,EN,CP";
  public static final String DEPLOYMENT_CONFIG_5 = CM_PPP_BA_ELH_EN_CP; 
  public static final String CM_PPP_BA_ELH_EL_EN_CP = "CM,PPP,BA,ELH,EL,EN,CP";
  public static final String DEPLOYMENT_CONFIG_6 = CM_PPP_BA_ELH_EL_EN_CP; 
  
}
