/*
 * Stores an uploaded inmate attachment under its bare file name. The interaction name is set from
 * that name before the parent class saves the file. The same name is used to build the storage
 * path and to find the file again later in the base folder.
 */
package com.norvivo.ims.inmate.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;

import java.io.InputStream;

import org.apache.commons.vfs.FileObject;

/**
 * Interaction Helper for Inmate File Attachments
 * @see com.norvivo.ims.inmate.interaction.FileUploadInteractionHelper
 */
public class AttachmentInteractionHelper extends FileUploadInteractionHelper {

	public void saveInteractionFile(String origFileName, InputStream fileIS) throws ApplicationException {
		// The name must be set before super.saveInteractionFile, because buildFileObjectURI
		// compares against it and saves the interaction again if it differs.
		getInteraction().setInteractionName(baseFileName(origFileName));
		super.saveInteractionFile(origFileName, fileIS);
	}

	@Override
	protected String buildFileObjectURI(String origFileName) throws ApplicationException {
		String fileName = baseFileName(origFileName);
		// Saves only when the stored name differs from the bare name, which keeps the interaction
		// record in line with the stored file.
		if(!getInteraction().getInteractionName().equals(fileName)) {
			getInteraction().setInteractionName(fileName);
			save();
		}

		StringBuffer newFileName = new StringBuffer(getFileBaseFolderName() + fileName);

			return newFileName.toString();
	}

	private static String baseFileName(String origFileName) throws ApplicationException {
		if (origFileName == null) {
			return null;
		}
		// Removes any directory part, for both separators: "C:\docs\a.pdf" and "docs/a.pdf" both
		// become "a.pdf", and with no separator sep is -1, so the whole string is kept.
		int sep = Math.max(origFileName.lastIndexOf('/'), origFileName.lastIndexOf('\\'));
		String name = origFileName.substring(sep + 1);
		// Rejects names that end in a separator and the names "." and "..".
		if (name.length() == 0 || name.equals(".") || name.equals("..")) {
			throw new ApplicationException("Invalid file name: " + origFileName);
		}
		return name;
	}

    /**
     * Gets in FileObject representing the interaction file
     * @return FileObject - VFS Representation of attached file
     * @throws ApplicationException
     * @see org.apache.commons.vfs.FileObject
     */
    public FileObject getInteractionFile() throws ApplicationException {
        try {
			FileObject theFolder = getFileBaseFolder();
			if(theFolder.exists()) {
	            // Looks in the base folder for files matched by the interaction name and returns
	            // the first one; it returns null when the folder is missing or nothing matches.
	            FileObject[] foundFiles = theFolder.findFiles(new intFileSelector(getInteraction().getInteractionName()));

	            if(foundFiles != null && foundFiles.length > 0) {
	            	return foundFiles[0];
	            }
			}
        } catch (Exception e) {
			throw new ApplicationException(e);
        }
        return null;
    }

	public String getDefaultInteractionName() throws ApplicationException {
		return getInteraction().getInteractionName();
	}

}
