/*
 * Turns each XML file whose name matches a pattern into an output document through FOP, and can
 * then move each input file into an archive folder. The constructor adds seven keys to the
 * inherited data map key list, which JobInfo and TriggerInfo read to seed, prune and list the data
 * map. doExecute reads the merged data map and checks the five required values. It then lists the
 * plain files in the XML folder, filters them with getMatches and runs a FopServiceProxy for each
 * match. Each output path is recorded in documentsCreated, and any failure during processing is
 * rethrown as a JobExecutionException.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.fop.FopServiceProxy;
import com.norvivo.core.common.util.FileUtils;
import com.norvivo.core.mapper.util.MapHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * The CoreFOPJob is a CoreJob that transforms the XML files matching a name pattern
 * into output documents through FOP, optionally moving each processed XML file
 * into an archive folder.
 *
 */

public class CoreFOPJob extends CoreJob {

    /**
     * The String keys for the DataMapKeys in CoreJob.
     */
    public static final String XSLT_URI = "FOP:XSLT uri";
    public static final String XML_FILE_PATH = "FOP:XML File Path";
    public static final String XML_NAME_PATTERN = "FOP:XML Name Pattern";
    public static final String OUTPUT_TYPE = "FOP:Output Type";
    public static final String OUTPUT_FILE_PATH = "FOP:Output File Path";
    /**
     * This key and the next one are optional and are read only when archiving processed input
     * files.
     */
    public static final String FILE_PROCESSED_PATTERN = "FOP: File Processed Pattern";
    public static final String FILE_PROCESSED_ARCHIVE_PATH = "FOP: File Processed Archive Path";

    /**
     * Created lazily by getDocumentsCreated and never cleared, so it grows across executions of
     * the same job instance.
     */
    private List documentsCreated;

    /**
     * The constructor. Add the keys to the DataMap.
     */
    public CoreFOPJob() {
        // Order here is the order getDataMapEntryList uses to list the entries, and only these
        // keys survive initializeDataMap's pruning.
        getDataMapKeys().add(XSLT_URI);
        getDataMapKeys().add(XML_FILE_PATH);
        getDataMapKeys().add(XML_NAME_PATTERN);
        getDataMapKeys().add(OUTPUT_TYPE);
        getDataMapKeys().add(OUTPUT_FILE_PATH);
        getDataMapKeys().add(FILE_PROCESSED_PATTERN);
        getDataMapKeys().add(FILE_PROCESSED_ARCHIVE_PATH);
    }

    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        // Quartz merges the job detail's map with the trigger's, so a trigger value overrides the
        // job's value for the same key.
        JobDataMap data = context.getMergedJobDataMap();

        String xsltLocation = data.getString(XSLT_URI);

        String xmlLocation = data.getString(XML_FILE_PATH);
        String xmlFilePattern = data.getString(XML_NAME_PATTERN);
        String outputType = data.getString(OUTPUT_TYPE);
        String outputLocation = data.getString(OUTPUT_FILE_PATH);
        // A blank or whitespace-only value counts as missing. These exceptions are thrown before
        // the try block, so they are not wrapped in JobExecutionException.
        if( xsltLocation == null || xsltLocation.trim().length() == 0 ){
            throw new IllegalArgumentException("XSLT_URI not specified.");
        }
        if( xmlLocation == null || xmlLocation.trim().length() == 0 ){
            throw new IllegalArgumentException("XML_FILE_PATH not specified.");
        }
        if( xmlFilePattern == null || xmlFilePattern.trim().length() == 0 ){
            throw new IllegalArgumentException("XML_NAME_PATTERN not specified.");
        }
        if(outputType == null || outputType.trim().length() == 0) {
            throw new IllegalArgumentException("OUTPUT_TYPE not specified.");
        }
        if(outputLocation == null || outputLocation.trim().length() == 0) {
            throw new IllegalArgumentException("OUTPUT_FILE_PATH not specified.");
        }

        try {
            File dir = new File(xmlLocation);
            
            String xmlFileName = null;
            String outputExtension = null;
            String fopOutFileName = null;
            File xmlfile = null;
            File[] files = null;
            FileFilter fileFilter = new FileFilter() {
                public boolean accept(File file) {
                    return !file.isDirectory();
                }
            };
            // listFiles returns null when the path is not a readable directory, and getMatches
            // then returns an empty map, so the job writes nothing.
            files = dir.listFiles(fileFilter);
            Map fileMatches = getMatches(files, xmlFilePattern);
            Iterator listIterator = fileMatches.keySet().iterator();
            FopServiceProxy fopService = null;
            // The test is a case-insensitive substring check, taken in this order; for example
            // "application/pdf" gives ".pdf", and an unknown type gives ".xxx".
            if (outputType.toUpperCase().indexOf("PDF")>= 0) {
                outputExtension = ".pdf";
            } else if (outputType.toUpperCase().indexOf("RTF")>= 0) {
                outputExtension = ".rtf";
            } else if (outputType.toUpperCase().indexOf("HTML")>= 0) {
                outputExtension = ".html";
            } else if (outputType.toUpperCase().indexOf("TXT")>= 0) {
                outputExtension = ".txt";
            } else {
                outputExtension = ".xxx";
            }
            String outFileBaseName = null;
            // The following are needed to archive processed files
            String fileProcessedPattern = data.getString(FILE_PROCESSED_PATTERN);
            String fileProcessedArchivePath = data.getString(FILE_PROCESSED_ARCHIVE_PATH);
            String extendedArchiveFileName = null;
            String processedFileBaseName = null;
            while (listIterator.hasNext()) {
                xmlFileName = (String)listIterator.next();
                xmlfile = (File)fileMatches.get(xmlFileName);
                // replaceFirst treats the text as a case-sensitive regex for the first ".xml"; for
                // example "a.xml" becomes "a.pdf", while "A.XML" is left unchanged.
                fopOutFileName = xmlFileName.replaceFirst("\\.xml", outputExtension);
                outFileBaseName = fopOutFileName.substring(fopOutFileName.lastIndexOf("/")+1);
                processedFileBaseName = xmlfile.getName().substring(xmlfile.getName().lastIndexOf("/") + 1);
                // Plain concatenation, so outputLocation must end with a separator: "/out/" +
                // "a.pdf" gives "/out/a.pdf".
                fopOutFileName = outputLocation + fopOutFileName;
                if( xmlfile.exists() ) {
                    // xmlLocation is likewise concatenated after trimming, so it also needs a
                    // trailing separator.
                    fopService = new FopServiceProxy(xmlLocation.trim() + xmlFileName, xsltLocation, fopOutFileName, outputType);
                    fopService.execute();
                    
                    getDocumentsCreated().add(fopOutFileName);

                    // Now that we have processed the input file move it to the archive folder
                    if( fileProcessedArchivePath != null && fileProcessedArchivePath.trim().length() > 0) {
                        boolean success = false;
                        // With a pattern, the archive name is the file name followed by the
                        // pattern, after property replacement and trimming; "a.xml" plus "_done"
                        // gives "a.xml_done" when the pattern holds no properties.
                        if( fileProcessedPattern != null && fileProcessedPattern.trim().length() > 0) {
                            extendedArchiveFileName = MapHelper.replaceProperties(processedFileBaseName + fileProcessedPattern);
                            success = FileUtils.move(xmlfile, new File(fileProcessedArchivePath, extendedArchiveFileName.trim()));
                        } else {
                            success = FileUtils.move(xmlfile, new File(fileProcessedArchivePath, processedFileBaseName));
                        }
                    }
                }
            }
        }
        catch(Exception e){
          // The false flag tells Quartz not to refire the job immediately.
          throw new JobExecutionException("Unable to create output", e, false);
        }
    }
    
    /**
     * methods to get Commons logger
     * @return Log
     */
    private Log getLog() {
        return LogFactory.getLog(CoreFOPJob.class);
    }
    
    private Map getMatches(File[] fileList, String localFileNamePattern) {//get files matching Pattern
        Map matches = new HashMap();
        // The pattern is compiled before the null check, so an invalid regex throws here and is
        // wrapped at the catch in doExecute.
        Pattern pattern = Pattern.compile(localFileNamePattern, Pattern.CASE_INSENSITIVE);
        if( fileList != null && fileList.length > 0) {
            String fileName = null;
            Matcher matcher = null;
            for( int i=0; i<fileList.length; i++) {
                fileName = fileList[i].getName();
                matcher = pattern.matcher(fileName);
                // find() accepts a partial match, so "xml$" matches "REPORT.XML" because the
                // pattern is case-insensitive.
                if(matcher.find()) {
                    // Keys are file names, which are unique within one directory; a HashMap gives
                    // no fixed processing order.
                    matches.put(fileName, fileList[i]);
                }
            }
            return matches;
        }
        return matches;
    }

    /**
     * @param documentsCreated The document names the job created.
     */
    public void setDocumentsCreated(List documentsCreated) {
        this.documentsCreated = documentsCreated;
    }

    /**
     * @return Returns the document names the job created.
     */
    public List getDocumentsCreated() {
        // Lazy creation means callers always get a non-null list.
        if( documentsCreated == null ) {
            setDocumentsCreated(new ArrayList());
        }
        return documentsCreated;
    }
}
