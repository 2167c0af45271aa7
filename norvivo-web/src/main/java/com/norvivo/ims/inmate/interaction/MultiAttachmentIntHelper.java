/*
 * Finds or creates the virtual-file-system folder for the current interaction, and deletes that
 * folder with everything in it before the interaction is deleted. The folder URI is the
 * interaction's reference base with the inmate VFS root prefixed and a trailing "/" added. Every
 * failure is rethrown wrapped in ApplicationException.
 */
package com.norvivo.ims.inmate.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.Selectors;

public class MultiAttachmentIntHelper extends InmateInteractionHelper {
  public FileObject getFolderObject() throws ApplicationException {
    try {
	  StringBuffer fileBase;
      InmateBusinessHandler inmateBH = new InmateBusinessHandler();
      fileBase = new StringBuffer(inmateBH.prependInmateVFSRootUri(this.getInteraction()
          .getInteractionReferenceBase()));
      fileBase.append("/");

     FileObject theFolder =
          CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");

      // Creating the folder when it is absent means callers always get a folder that exists, so
      // even a read-only lookup can create one.
      if (!theFolder.exists()) {
        theFolder.createFolder();
      }

      return theFolder;

    } catch (Exception e) {
      throw (new ApplicationException(e));
    }
  }

  protected void preDelete() throws ApplicationException {
    try {
      FileObject theFolder = getFolderObject();
      // getFolderObject creates the folder if it is missing, so this call always has a folder to
      // remove. SELECT_SELF_AND_CHILDREN deletes the folder and all of its contents.
      theFolder.delete(Selectors.SELECT_SELF_AND_CHILDREN);
    } catch (Exception e) {
      throw (new ApplicationException(e));
    }
  }

}
