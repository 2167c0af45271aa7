/*
 * Builds Prizetags tree nodes for a Commons VFS folder hierarchy by overriding the DaoBase read
 * hooks. The root node comes from the folder passed to the constructor, and each folder's children
 * are listed live from the file system. Every node wraps its file in a CoreFileObject carrying the
 * auth property and the read, write and delete flags from the VFSSecurityI, and its id is the
 * Base64 of the file's friendly URI, which children record as their parent id. File system errors
 * are rethrown as IllegalArgumentException.
 */
package com.norvivo.core.common.ui.jenkov;

import com.norvivo.core.common.info.CoreFileObject;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.jenkov.prizetags.tree.impl.DaoBase;
import com.jenkov.prizetags.tree.impl.TreeNode;
import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeDao;
import com.jenkov.prizetags.tree.itf.ITreeNode;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.ReverseComparator;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;

public class FileObjectTreeDao extends DaoBase implements ITreeDao{

	/**
	 * Set only by the constructor, which rejects anything that is not an existing folder, or by
	 * setRootFolder, which does no such check.
	 */
	FileObject rootFolder = null;
	/**
	 * Passed into every CoreFileObject this class creates.
	 */
	String authProp = null;
	VFSSecurityI vsfSecurity = null;
	
	boolean displayRootNode = false;

	/**
	 * Used by readAndUpdateChildren; the default reverses the order of the nodes' type property
	 * and then sorts by name within each type.
	 */
	Comparator nodeComparator = null;
	

	private void initFields(){
		
		rootFolder = null;
		authProp = null;
		displayRootNode = false;
	}
	
	/**
	 * The comparator is built before the folder check, so a rejected folder still fails fast with
	 * no half-set fields.
	 */
	public FileObjectTreeDao( String authProp, FileObject rootFolder, VFSSecurityI vsfSecurity){
	
		initFields();
		
		//Determine the node comparator to use for sorting
		nodeComparator = ComparatorUtils.chainedComparator(
				new ReverseComparator(new BeanComparator("type")), 
				new BeanComparator("name"));
		
		try{
			// A missing path has a type other than FOLDER, so it is rejected here as well as a
			// plain file.
			if(!rootFolder.getType().equals(FileType.FOLDER))
				throw new IllegalArgumentException("Folder " + rootFolder.getName().getPath() +" doesn't exist");
		
		}catch(FileSystemException fsE){
			throw new IllegalArgumentException(fsE);
		}

		this.rootFolder = rootFolder;
		this.authProp = authProp;
		this.vsfSecurity = vsfSecurity;
	}	
	
	@SuppressWarnings("unchecked")
	protected ITreeNode readRoot(ITree tree) {
		tree.setRoot(readNode(this.rootFolder));
		return tree.getRoot();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void readAndUpdateChildren(ITreeNode parentNode){
		super.readAndUpdateChildren(parentNode);
		// Sorting happens after the base class fills the children, so the order depends only on
		// nodeComparator and not on the order of the returned set.
		Collections.sort(parentNode.getChildren(), nodeComparator);
	}

	@SuppressWarnings("unchecked")
	protected Set readChildren(ITreeNode parentNode) {

		Set children = new HashSet();
		try{
			CoreFileObject coreFileObj = (CoreFileObject)parentNode.getObject();
			FileObject parentDir = coreFileObj.getFileObject();
			// A plain file yields an empty set, so leaf nodes need no special case.
			if(!parentDir.getType().equals(FileType.FOLDER)) return children;
			// Clears cached VFS state so files added or removed since the last read show up.
			parentDir.refresh();
			FileObject[] files = parentDir.getChildren();
			if (files == null)
				return children;
			for(int i=0;i<files.length;i++){
				FileObject childFile = files[i];
				ITreeNode child = readNode(childFile);
				// The parent id is the same Base64 URI string that readNode gave the parent.
				child.setParentId(parentNode.getId()); //Set the id of the parent (runs off of file name)
				// Imaginary entries are built but never added to the returned set.
				if(!childFile.getType().equals(FileType.IMAGINARY)){
					children.add(child);
				}
			}
			return children;
		}catch(FileSystemException fsE){
			throw new IllegalArgumentException(fsE);
		}
	}

	/**
	 * For a given parent node load the data for each of its children 
	 */
	@SuppressWarnings("unchecked")
	protected Set readGrandChildren(ITreeNode parentNode) {

		// Each child triggers its own file system listing, so one call costs one read per child
		// folder.
		Set grandChildren = new HashSet();
		Iterator children = parentNode.getChildren().iterator();
		while (children.hasNext()) {
			ITreeNode child = (ITreeNode) children.next();
			grandChildren.addAll(this.readChildren(child));
		}
		return grandChildren;
	}
	
	protected ITreeNode readNode(FileObject file){

		ITreeNode node = null;
		try{
			if (file.getType().equals(FileType.IMAGINARY))
				return null;
			
			String childType = (file.getType().equals(FileType.FOLDER)) ? "directory" : "file";
			
			// The id is derived from the full friendly URI, so two files that share a base name in
			// different folders still get distinct ids.
			node = new TreeNode(CoreUtil.asciiToBase64(file.getName().getFriendlyURI()), file.getName().getBaseName(), childType);
			
			CoreFileObject coreFile = new CoreFileObject(this.authProp, file);

			// Permissions are asked once, when the node is read; they are not refreshed later.
			coreFile.setReadable(vsfSecurity.isReadable(file));
			coreFile.setWritable(vsfSecurity.isWritable(file));
			coreFile.setDeletable(vsfSecurity.isDeletable(file));
			
			node.setObject(coreFile);
			
			return node;
		}catch(Exception e){
			throw new IllegalArgumentException(e);
		}
	}
	
	public VFSSecurityI getVsfSecurity() {
		return this.vsfSecurity;
	}


	/**
	 * @param rootFolder The rootFolder to set.
	 */
	public void setRootFolder(FileObject rootFolder) {
		this.rootFolder = rootFolder;
	}

	/**
	 * @return Returns the rootFolder.
	 */
	public FileObject getRootFolder() {
		return rootFolder;
	}

	public void setDisplayRootNode(boolean displayRootNode){
		this.displayRootNode = displayRootNode;
	}
	
	public boolean isDisplayRootNode(){
		return displayRootNode;
	}

	public void setNodeComparator(Comparator nodeComparator) {
		this.nodeComparator = nodeComparator;
	}

	public Comparator getNodeComparator() {
		return nodeComparator;
	}
}
