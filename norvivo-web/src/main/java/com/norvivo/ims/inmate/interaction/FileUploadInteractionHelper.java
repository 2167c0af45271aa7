/*
 * Keeps one uploaded file per interaction in VFS storage under the inmate VFS root, plus an
 * optional read-only default file for the interaction type. The folder comes from the
 * interaction's reference base. The stored file is found by scanning that folder for a base name
 * starting with the interaction's reference name, and is written under the interaction reference
 * plus the uploaded file's extension. Saving deletes any earlier match, writes the stream, then
 * converts to PDF, which can rename and save the interaction. The default file is read from a
 * defaultVFSFile query parameter on the type's view URI.
 */
package com.norvivo.ims.inmate.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSelectInfo;
import org.apache.commons.vfs.FileSelector;

public class FileUploadInteractionHelper extends InmateInteractionHelper {


    // assume the filename is unique within the given folder for the InteractionID

    protected class intFileSelector implements FileSelector {

        /**
         * Prefix compared against each candidate's base name; extension plays no part in the
         * match.
         */
        private String nameStartsWith;

        public intFileSelector(String nameStartsWith) {

            this.nameStartsWith = nameStartsWith;

        }

        /**
         * Any file whose base name begins with the prefix is selected, so "ref1" would match both
         * "ref1.docx" and "ref10.pdf".
         */
        public boolean includeFile(final FileSelectInfo fileInfo) throws Exception {

            final FileObject fo = fileInfo.getFile();
            return fo.getName().getBaseName().startsWith(nameStartsWith);

        }

        /**
         * Returning true makes findFiles search every subfolder below the base folder, not just
         * its direct children.
         */
        public boolean traverseDescendents(final FileSelectInfo fileInfo) throws Exception {

	        return true;

        }

    }

    protected String getFileBaseFolderName() throws ApplicationException {

    	try {

	    	// Folder URI is the inmate VFS root prepended to the interaction's reference base.
	    	StringBuffer fileBase = new StringBuffer(new InmateBusinessHandler().prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase()));

	        fileBase.append("/"); // the folder URI ends with a "/"

	        return fileBase.toString();

    	} catch (Exception e) {

    		// Any failure, including reading the interaction, reaches callers as
    		// ApplicationException.
    		throw new ApplicationException(e);

    	}

    }

    protected FileObject getFileBaseFolder() throws ApplicationException {

        try {

            // Resolved with the same auth key used when the file itself is written and converted.
            return CoreVFSUtil.resolveFile(getFileBaseFolderName(), "vsf.auth.ccasecure");

        } catch (Exception e) {

            throw new ApplicationException (e);

        }

    }

    public void deleteInteractionFile() throws ApplicationException {

        try {

            // Null when the folder is missing or nothing in it matches the reference name.
            final FileObject theFile = getInteractionFile();

            if (theFile == null) {

            	return;  // nothing to delete

            }

            if (theFile.exists()) {

            	theFile.close();

                theFile.delete();

                // get rid of the session cache for this file
                // Use this ONLY when deleting

                theFile.getFileSystem().getFileSystemManager().closeFileSystem(theFile.getFileSystem());

            }

        } catch (Exception e) {

            throw new ApplicationException(e);

        }

    }

    protected String buildFileObjectURI(String origFileName) throws ApplicationException {

        // Only text after the last dot is kept: "scan.v2.docx" gives "docx", and a name with no
        // dot gives "", leaving the URI ending in ".".
        final String fileExt = StringUtils.substringAfterLast(origFileName, ".");

        // The stored name ignores the uploaded name; with reference R and upload "report.docx" the
        // URI becomes R + ".docx" under the root.
        final StringBuffer newFileName = new StringBuffer(new InmateBusinessHandler().prependInmateVFSRootUri(getInteraction().getInteractionReference()));

        newFileName.append(".");

        newFileName.append(fileExt);

        return newFileName.toString();

    }

    public void saveInteractionFile(String origFileName, InputStream fileIS) throws ApplicationException {

        try {

            // delete the old file if one exists, then add the new one

            deleteInteractionFile();

            // Resolved only after the delete, so a file with a different extension from an earlier
            // upload does not remain beside the new one.
            final FileObject newFile = CoreVFSUtil.resolveFile(buildFileObjectURI(origFileName), "vsf.auth.ccasecure");

            CoreVFSUtil.saveFile(fileIS, newFile);

            // Conversion finds the file again by folder search instead of reusing newFile.
            convertFileToPDF();

        } catch (Exception e) {

            throw new ApplicationException(e);

        }

    }

    public FileObject getInteractionFile() throws ApplicationException {

        try {

            final FileObject theFolder = getFileBaseFolder();

            if (theFolder.exists()) {

                // Only the first match is used; when several match, which one comes first follows
                // the order findFiles returns.
                final FileObject[] foundFiles = theFolder.findFiles(new intFileSelector(getInteraction().getInteractionReferenceName()) );

                if (foundFiles != null && foundFiles.length > 0) {

                    return foundFiles[0];

                }

            }

            return null;

        } catch (Exception e) {

            throw new ApplicationException(e);

        }

    }

    public boolean isFileExists() throws ApplicationException {

        try {

            final FileObject theFile = getInteractionFile();

            if (theFile == null) {

            	return false;

            }

            // Checks existence of the found object instead of assuming a search hit is present.
            if (theFile.exists()) {

            	return true;

            } else {

            	return false;

            }

        } catch (Exception e) {

            throw new ApplicationException(e);

        }

    }

    public void convertFileToPDF() throws ApplicationException {

        try {

            final FileObject theFile = getInteractionFile();

            // Extension decides convertibility and is also the text replaced to build the PDF
            // name.
            final String fileExt = theFile.getName().getExtension();
            final String fileName = theFile.getName().getBaseName();

            if (CoreVFSUtil.isFileExtConvertableToPDF(fileExt)) {

                final String theURL = CoreVFSUtil.getVfsFileURL(getInteractionFile(), "vsf.auth.ccasecure");

                CoreVFSUtil.convertFileToPDF(theURL);

                // "notes.doc" with extension "doc" becomes "notes.pdf"; every occurrence of ".doc"
                // in the name is replaced.
                final String newFileName = StringUtils.replace(fileName, "."+fileExt, ".pdf");

                getInteraction().setInteractionName(newFileName);

                // Persists the interaction so the new PDF name is stored.
                save();

            }

        } catch (Exception e) {

            throw new ApplicationException(e);

        }

    }

    public boolean isFileConvertableToPDF() throws ApplicationException {

        final FileObject theFile = getInteractionFile();

        if (theFile != null) {

            // With no stored file, the answer is false instead of an error.
            return CoreVFSUtil.isFileExtConvertableToPDF(theFile.getName().getExtension());

        } else {

            return false;

        }

    }

    /**
     * The default file is configured through the "defaultVFSFile" parameter
     * of the interaction type's view URI.
     */
    public boolean isDefaultFileAvailable() throws ApplicationException {

	    // Only the parameter's presence is checked; whether the URL resolves is not tested here.
	    if (getDefaultFileVFSUrl() == null) {

	    	return false;

	    }

	    return true;

    }

    private String getDefaultFileVFSUrl() throws ApplicationException {

	    final String viewURL = getInteractionTypeConfig().getViewURI();

		if (viewURL.contains("?")) {

			// Keeps all text after the first "?": "view.jsp?defaultVFSFile=X&a=b" gives
			// "defaultVFSFile=X&a=b".
			final String theString = StringUtils.substringAfter(viewURL,"?");

			final Hashtable urlParms = StringUtil.parseQueryString(theString);

			// Hashtable.get returns null when the key is absent, which callers treat as no default
			// file.
			return (String)urlParms.get("defaultVFSFile");

		} else {

			// URL doesn't have parameters
			return null;

		}

    }

    public String getDefaultFileName() throws ApplicationException {

    	if (getDefaultFileVFSUrl() != null) {

    		// Resolves the file again on each call and returns only its base name.
    		return getVFSDefaultFile().getName().getBaseName();

    	} else {

    		return null;

    	}

    }

    public void writeDefaultFile(OutputStream os) throws ApplicationException {

    	// Writes nothing when no default is configured; os is left open for the caller.
    	if (getDefaultFileVFSUrl() != null) {

    		try {

    			IOUtils.copy(getVFSDefaultFile().getContent().getInputStream(), os);

    		} catch (Exception e) {

    			throw new ApplicationException(e);

    		}

    	}

    }

    private FileObject getVFSDefaultFile() throws ApplicationException {

	    final String defaultVFSFile = getDefaultFileVFSUrl();

	    if (defaultVFSFile != null) {

		    try {

			    return CoreVFSUtil.resolveVfsFileURL(defaultVFSFile);

		    } catch (Exception e) {

    			throw new ApplicationException(e);

		    }

	    } else {

    		// Public callers check getDefaultFileVFSUrl first, so this branch is hit only if the
    		// parameter disappears between calls.
    		throw new ApplicationException("Default File has not been set up");

	    }

    }

}
