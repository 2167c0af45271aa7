/*
 * Runs a scheduled Quartz job that moves files between a local directory and a remote server over
 * FTP or SFTP, with every setting taken from the merged job data map. doExecute reads the settings
 * into instance fields and opens either an FTPClient or a JSch session with an SFTP channel. It
 * then calls one of four transfer methods, chosen by transport and direction; these share the open
 * connection and the setting fields. The overloaded getMatches filters pick the files, and
 * getRemoteFileName builds the remote names. Any failure leaves as a JobExecutionException
 * carrying only the original message, and the SFTP channel and session are closed in a finally
 * block.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.util.FileUtils;
import com.norvivo.core.mapper.util.MapHelper;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreFTPJob extends CoreJob {
	
	/**
	 * Keys under which the job data map supplies settings; the constructor registers each key and
	 * doExecute reads each one back by the same string.
	 */
	public static final String FTP_HOST_KEY = "FTP: Host";
	public static final String FTP_USER_KEY = "FTP: User";
	public static final String FTP_PWD_KEY = "FTP: Password";
	public static final String FTP_TRANSFER_TYPE_KEY = "FTP: Transfer Type";
	public static final String FTP_TRANSPORT_TYPE_KEY = "FTP: Transport Type (FTP or SFTP)";
	public static final String FTP_PORT_KEY = "FTP: Port";
	public static final String FTP_LOCAL_PATH_KEY = "FTP: Local Path";
	public static final String FTP_REMOTE_PATH_KEY = "FTP: Remote Path";
	public static final String FTP_REMOTE_FILE_NAME_KEY = "FTP: Remote File Name Pattern";
	public static final String FTP_LOCAL_FILE_NAME_KEY = "FTP: Local File Name Pattern";
	public static final String FTP_GET_OR_PUT_KEY = "FTP: Get or Put";
	public static final String FTP_PUT_ARCHIVE_PATH_KEY = "FTP: Put Archive Path";
	public static final String FTP_GET_TIMESTAMP_PATTERN_KEY = "FTP: Get TimeStamp Pattern";

	/**
	 * doExecute overwrites all thirteen of these settings from the merged job data map at the
	 * start of each run, so values given through the setters beforehand are replaced.
	 */
	private String host;
	private String user;
	private String password;
	private String transferType;
	private String transportType;
	private String port;
	private String localPath;
	private String remotePath;
	private String putArchivePath;
	private String getTimestampPattern;
	private String remoteFileNamePattern;
	private String localFileNamePattern;
	private String getOrPut;
	/**
	 * doExecute creates either the FTP client and its message collector or the SFTP trio, and the
	 * transfer methods assume the matching connection is already open.
	 */
	private FTPClient ftp;
	private FTPMessageCollector listener;
	private JSch jsch;
	private Session session;    
	private ChannelSftp channel;
	/**
	 * Created lazily by their getters; doGet appends the local path of each downloaded file to
	 * retrievedFiles.
	 */
	private List retrievedFiles;
	private List sentFiles;

	/**
	 * Registers all thirteen setting keys with the list returned by getDataMapKeys.
	 */
	public CoreFTPJob() {
		getDataMapKeys().add(CoreFTPJob.FTP_HOST_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_USER_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_PWD_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_TRANSFER_TYPE_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_PORT_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_LOCAL_PATH_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_REMOTE_PATH_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_REMOTE_FILE_NAME_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_LOCAL_FILE_NAME_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_GET_OR_PUT_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_PUT_ARCHIVE_PATH_KEY);
		getDataMapKeys().add(CoreFTPJob.FTP_GET_TIMESTAMP_PATTERN_KEY);
	}
	
	public void doExecute(JobExecutionContext context)
			throws JobExecutionException {
		Log logger = LogFactory.getLog(CoreFTPJob.class);
        try {
            host = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_HOST_KEY);
            user = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_USER_KEY);
            password = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_PWD_KEY);
            transferType = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_TRANSFER_TYPE_KEY);
            port = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_PORT_KEY);
            localPath = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_LOCAL_PATH_KEY);
            remotePath = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_REMOTE_PATH_KEY);
            remoteFileNamePattern = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_REMOTE_FILE_NAME_KEY);
            localFileNamePattern = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_LOCAL_FILE_NAME_KEY);
            getOrPut = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_GET_OR_PUT_KEY);
            putArchivePath = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_PUT_ARCHIVE_PATH_KEY);
            getTimestampPattern = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_GET_TIMESTAMP_PATTERN_KEY);
            // A null transport type throws inside the try and leaves as a JobExecutionException;
            // any value other than FTP or SFTP, compared ignoring case and surrounding spaces,
            // reaches the final else.
            transportType = context.getMergedJobDataMap().getString(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY);
            if (transportType.trim().equalsIgnoreCase("FTP")) {
                ftp = new FTPClient();
                ftp.setRemoteHost(host);
                // The port is optional for FTP: a null or blank value leaves the client's default
                // port, while a non-numeric value throws NumberFormatException.
                if (port != null && port.trim().length() > 0) {
                    ftp.setRemotePort(Integer.parseInt(port.trim()));
                }
                listener = new FTPMessageCollector();
                ftp.setMessageListener(listener);
                logger.info("Connecting");
                ftp.connect();
                // Stops before login if connect returned without an open connection.
                if (!ftp.connected()) {
                    throw new JobExecutionException("Illegal FTP State: Service Not connected!");
                }
                logger.info("Logging in");
                ftp.login(user, password);
                logger.debug("Setting up passive, ASCII transfers");
                // Passive mode and the transfer type are set after login and before any transfer.
                ftp.setConnectMode(FTPConnectMode.PASV);
                // Only "Binary", ignoring case and spaces, selects binary mode; null, blank or any
                // other value falls back to ASCII.
                if (transferType != null && transferType.trim().length() > 0 && transferType.trim().equalsIgnoreCase("Binary")) {
                    ftp.setType(FTPTransferType.BINARY);
                } else {
                    ftp.setType(FTPTransferType.ASCII);
                }
                // The direction is checked only after the connection is open, so a missing or
                // unknown value still connects and logs in before failing.
                if (getOrPut != null && getOrPut.trim().equalsIgnoreCase("GET")) {
                    doGet();
                } else if (getOrPut != null && getOrPut.trim().equalsIgnoreCase("PUT")) {
                    doPut();
                } else {
                    throw new JobExecutionException("Illegal Operation: Get or Put not Specified");
                }
                logger.info("Quitting client");
                // Runs only when the transfer method returns normally; the finally block below
                // closes only the SFTP objects.
                ftp.quit();
            } else if (transportType.trim().equalsIgnoreCase("SFTP")) {
                jsch = new JSch();
                // Host keys are checked against this file, and the UserInfo below refuses any
                // unknown key.
                jsch.setKnownHosts("~/.ssh/known_hosts");
                // Unlike FTP, the port is required here and parsed without trimming, so a null
                // value or " 22" throws NumberFormatException.
                session = jsch.getSession(user, host, Integer.parseInt(port));
                // non-interactive session: no prompts, a host key not in ~/.ssh/known_hosts is refused
                UserInfo ui = new UserInfo() {

					public String getPassphrase() {
						return null;
					}

					public String getPassword() {
						return null;
					}

					public boolean promptPassword(String message) {
						return false;
					}

					public boolean promptPassphrase(String message) {
						return false;
					}

					public boolean promptYesNo(String message) {
						return false;
					}

					public void showMessage(String message) {
					}
                	
                };
                session.setUserInfo(ui);
                session.setPassword(password);
                session.connect();			
                // The SFTP channel can only be opened once the session has connected.
                channel = (ChannelSftp) session.openChannel("sftp");
                channel.connect();
                if (!channel.isConnected()) {
                    throw new JobExecutionException("Illegal FTP State: Service Not connected!");
                }
                if (getOrPut != null && getOrPut.trim().equalsIgnoreCase("GET")) {
                    doSFTPGet();
                } else if (getOrPut != null && getOrPut.trim().equalsIgnoreCase("PUT")) {
                    doSFTPPut();
                } else {
                    throw new JobExecutionException("Illegal Operation: Get or Put not Specified");
                }
            } else {
                throw new JobExecutionException("Illegal Operation: SFTP or FTP not Specified");
            }
            // The collector exists only on the FTP path; its gathered server dialogue is written
            // at debug level.
            if (listener != null) {
                String messages = listener.getLog();
                logger.debug(messages);
            }
            logger.info("Job complete");
		} catch (Exception e) {
			// Every failure, including the job's own JobExecutionExceptions, is rewrapped with its
			// message only, and the original exception is not attached as the cause.
			throw new JobExecutionException(e.getMessage());
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
			if (session != null) {
				session.disconnect();
			}
		}
    }

	/**
	 * Uploads over FTP each regular file in localPath whose name matches localFileNamePattern,
	 * then moves it into putArchivePath when that is set.
	 */
	private void doPut() throws Exception {
		String extendedlocalFileNamePattern = null;
		File dir = new File(localPath);
		File[] files = null;
		File localFile = null;
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File file) {
				// Accepts anything that is not a directory.
				return !file.isDirectory() ? true : false;
			}
		};
		// listFiles returns null when localPath is not a readable directory; getMatches then
		// yields an empty map and nothing is sent.
		files = dir.listFiles(fileFilter);
		Map fileMatches = getMatches(files, localFileNamePattern);
		String localFileName = null;
		String extendedLocalFileName = null;
		String extendedArchiveFileName = null;
		String extendedRemoteFileName = "";
		Iterator listIterator = fileMatches.keySet().iterator();
		while (listIterator.hasNext()) {
			localFileName = (String) listIterator.next();
			// Paths are joined by plain concatenation, so localPath must end with a separator:
			// "/out/" plus "a.txt" gives "/out/a.txt", but "/out" would give "/outa.txt".
			if (localPath != null && localPath.trim().length() > 0) {
				extendedLocalFileName = localPath + localFileName;

				// With a single match the remote file name pattern is used as the literal target
				// name; with several matches each file keeps its local name.
				extendedRemoteFileName = getRemoteFileName(localFileName, fileMatches.size());
				ftp.put(extendedLocalFileName, extendedRemoteFileName);

				if (putArchivePath != null && putArchivePath.trim().length() > 0) {
					localFile = (File) fileMatches.get(localFileName);
					if (getTimestampPattern != null && getTimestampPattern.trim().length() > 0) {
						// With a timestamp pattern, the archived name is the local name plus that
						// pattern, passed through MapHelper.replaceProperties and trimmed; without
						// one the file keeps its own name.
						extendedArchiveFileName = MapHelper.replaceProperties(localFileName + getTimestampPattern);
					}
					if (extendedArchiveFileName != null) {
						FileUtils.move(localFile, new File(putArchivePath, extendedArchiveFileName.trim()));
					} else if (localFile != null) {
						FileUtils.move(localFile, new File(putArchivePath, localFileName));
					}
				}
			}
		}
	}

	/**
	 * Downloads over FTP each remote file in remotePath whose base name matches
	 * remoteFileNamePattern, then renames it on the server when a timestamp pattern is set.
	 */
	private void doGet() throws Exception {
		FTPFile[] fileList = null;
		if (remotePath == null || remotePath.trim().length() == 0) {
			// Storing the working directory in the field makes the join below use it as the
			// prefix.
			remotePath = ftp.pwd();
		}
		fileList = ftp.dirDetails(remotePath);
		List fileMatches = getMatches(fileList, remoteFileNamePattern);
		String remoteFileName = null;
		String extendedLocalFileName = null;
		String extendedRemoteFileName = null;
		String remoteFileBaseName = null;
		Iterator listIterator = fileMatches.iterator();
		while (listIterator.hasNext()) {
			remoteFileName = (String) listIterator.next();
			// Listings may return full paths, so matching and the local name use only the part
			// after the last slash.
			remoteFileBaseName = remoteFileName.substring(remoteFileName.lastIndexOf("/") + 1);
			// Skips ".", ".." and any name that still holds a path separator, so a download never
			// writes outside localPath.
			if (!isPlainFileName(remoteFileBaseName)) {
				continue;
			}
			if (localPath != null && localPath.trim().length() > 0) {
				extendedLocalFileName = localPath + remoteFileBaseName;
		        // Example with remotePath "/in/": "a.txt" becomes "/in/a.txt", while "/in/a.txt"
		        // already contains the path and is used as it is.
		        if (!remoteFileName.trim().contains(remotePath)) {
			        extendedRemoteFileName = remotePath + remoteFileName;
		        } else {
			        extendedRemoteFileName = remoteFileName;
		        }
				ftp.get(extendedLocalFileName, extendedRemoteFileName);
				getRetrievedFiles().add(extendedLocalFileName);
			}
			// The remote file is renamed to its path plus the timestamp pattern, expanded by
			// MapHelper.replaceProperties; a failed rename is ignored and the loop continues.
			if (getTimestampPattern != null && getTimestampPattern.trim().length() > 0) {
				try {
					ftp.rename(extendedRemoteFileName, MapHelper.replaceProperties(extendedRemoteFileName + getTimestampPattern));
				} catch (Exception e) {}

			}
		}
	}

	/**
	 * Uploads over SFTP each regular local file whose name matches localFileNamePattern, naming it
	 * on the server through getRemoteFileName.
	 */
	private void doSFTPPut() throws Exception {
		String extendedlocalFileNamePattern = null;
		File dir = new File(localPath); 
		File[] files = null;
		File localFile = null;
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File file) {
				return !file.isDirectory() ? true : false;
			}
		};
		files = dir.listFiles(fileFilter);
		Map fileMatches = getMatches(files, localFileNamePattern);
		String localFileName = null;
		String extendedLocalFileName = null;
		String extendedArchiveFileName = null;
		Iterator listIterator = fileMatches.keySet().iterator();
		while (listIterator.hasNext()) {
			localFileName = (String) listIterator.next();
			if (localPath != null && localPath.trim().length() > 0) {
				extendedLocalFileName = localPath + localFileName;  
				channel.put(extendedLocalFileName, getRemoteFileName(localFileName, fileMatches.size()));
			}
			if (putArchivePath != null && putArchivePath.trim().length() > 0) {
				localFile = (File) fileMatches.get(localFileName);	
				// The archive step uses File.renameTo under the original name and applies no
				// timestamp pattern, unlike doPut.
				localFile.renameTo(new File(putArchivePath, localFileName));
			}
		}
	}

	/**
	 * Downloads over SFTP each matching entry in remoteDir into localPath and optionally renames
	 * it on the server.
	 */
	private void doSFTPGet() throws Exception {
		Vector fileList = null;
		String remoteDir = null;
		if (remotePath != null && remotePath.trim().length() > 0) {
			remoteDir = remotePath;
		} else {
			remoteDir = channel.pwd();
		}
		if (remoteDir != null) {
			fileList = channel.ls(remoteDir);
			// Changing into remoteDir lets the get and rename below use bare file names relative
			// to it.
			channel.cd(remoteDir);
		}
		// A null remoteDir leaves fileList null, which getMatches turns into an empty list.
		List fileMatches = getMatches(fileList, remoteFileNamePattern);
		String remoteFileName =  null; 
		String remoteFileNameStamped =  null; 		
		String extendedLocalFileName = null;
		Iterator listIterator = fileMatches.iterator();
		while (listIterator.hasNext()) {
			remoteFileName = (String) listIterator.next();
			// SFTP listings include "." and "..", which a loose pattern could match; they are
			// dropped here.
			if (!isPlainFileName(remoteFileName)) {
				continue;
			}
			if (localPath != null && localPath.trim().length() > 0) {
				extendedLocalFileName = localPath + remoteFileName;
				channel.get(remoteFileName, extendedLocalFileName);
			}
			if (getTimestampPattern != null && getTimestampPattern.trim().length() > 0) {
				try {
					// Renames the server file to its name plus the expanded timestamp pattern;
					// failures are ignored.
					channel.rename(remoteFileName, MapHelper.replaceProperties(remoteFileName + getTimestampPattern));					
				} catch (Exception e) {}
			}
		}
	}	

	/**
	 * The remote path, then the remote file name when one file is put, else the local file's name.
	 */
	private String getRemoteFileName(String localFileName, int fileCount) {
		String extendedRemoteFileName = "";
		if (remotePath != null && remotePath.trim().length() > 0) {
			extendedRemoteFileName += remotePath;
		}
		// Example with remotePath "/in/" and pattern "data.csv": one file gives "/in/data.csv";
		// two files, local "a.txt", give "/in/a.txt".
		if (remoteFileNamePattern != null && remoteFileNamePattern.trim().length() > 0 && fileCount == 1) {
			extendedRemoteFileName += remoteFileNamePattern;
		} else {
			extendedRemoteFileName += localFileName;
		}
		return extendedRemoteFileName;
	}

	/**
	 * Accepts only a bare name: "b.txt" passes, but "x/b.txt" fails because File.getName returns
	 * "b.txt", and "." and ".." fail outright.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}

	/**
	 * Returns the listed names, as the server gave them, whose base name matches the pattern
	 * anywhere, ignoring case.
	 */
	private List getMatches(FTPFile[] fileList, String remoteFileNamePattern) {
		ArrayList matchList = new ArrayList();
		// A null pattern makes Pattern.compile throw, which doExecute wraps into a
		// JobExecutionException.
		Pattern pattern = Pattern.compile(remoteFileNamePattern, Pattern.CASE_INSENSITIVE);
		String remoteFileBaseName = null;
		if (fileList != null && fileList.length > 0) {
			String fileName = null;
			Matcher matcher = null;
			for (int i = 0; i < fileList.length; i++) {
				fileName = fileList[i].getName();
				remoteFileBaseName = fileName.substring(fileName.lastIndexOf("/") + 1);
				matcher = pattern.matcher(remoteFileBaseName);
				// find rather than matches, so "csv" accepts both "data.csv" and "csvlist.txt".
				if (matcher.find()) {
					matchList.add(fileName);
				}
			}
			return matchList;
		} else {
			return matchList;
		}
	}

	/**
	 * Maps each local file name that the pattern finds, ignoring case, to its File, so the callers
	 * can both send and archive it; HashMap order is unspecified, so files go out in no fixed
	 * order.
	 */
	private Map getMatches(File[] fileList, String localFileNamePattern) {
		HashMap matches = new HashMap();
		Pattern pattern = Pattern.compile(localFileNamePattern, Pattern.CASE_INSENSITIVE);
		if (fileList != null && fileList.length > 0) {
			String fileName = null;
			Matcher matcher = null;
			for (int i = 0; i < fileList.length; i++) {
				fileName = fileList[i].getName();
				matcher = pattern.matcher(fileName);
				if (matcher.find()) {
					matches.put(fileName, fileList[i]);
				}
			}
			return matches;
		} else {
			return matches;
		}
	}

	/**
	 * Same filtering for the SFTP listing, whose entries are ChannelSftp.LsEntry objects carrying
	 * bare file names.
	 */
	private List getMatches(Vector fileList, String remoteFileNamePattern) {
		ArrayList matchList = new ArrayList();
		Pattern pattern = Pattern.compile(remoteFileNamePattern, Pattern.CASE_INSENSITIVE);
		if (fileList != null && fileList.size() > 0) {
			String fileName = null;
			Matcher matcher = null;
			Iterator iterList = fileList.iterator();
			ChannelSftp.LsEntry entry = null;
			while (iterList.hasNext()) {
				entry = (ChannelSftp.LsEntry) iterList.next();
				fileName = entry.getFilename();
				matcher = pattern.matcher(fileName);
				if (matcher.find()) {
					matchList.add(fileName);
				}
			}
			return matchList;
		} else {
			return matchList;
		}
	}		

	/**
	 * @param retrievedFiles the retrievedFiles to set
	 */
	public void setRetrievedFiles(List retrievedFiles) {
		this.retrievedFiles = retrievedFiles;
	}

	/**
	 * @return the retrievedFiles
	 */
	public List getRetrievedFiles() {
		// Creates an empty list on first use, so callers never receive null.
		if (retrievedFiles == null) {
			setRetrievedFiles(new ArrayList());
		}
		return retrievedFiles;
	}

	/**
	 * @param sentFiles the sentFiles to set
	 */
	public void setSentFiles(List sentFiles) {
		this.sentFiles = sentFiles;
	}

	/**
	 * @return the sentFiles
	 */
	public List getSentFiles() {
		// Creates an empty list on first use, so callers never receive null.
		if (sentFiles == null) {
			setSentFiles(new ArrayList());
		}
		return sentFiles;
	}

	/**
	 * @param host the host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param transferType the transferType to set
	 */
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * @return the transferType
	 */
	public String getTransferType() {
		return transferType;
	}

	/**
	 * @param transportType the transportType to set
	 */
	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	/**
	 * @return the transportType
	 */
	public String getTransportType() {
		return transportType;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * @return the port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * @param localPath the localPath to set
	 */
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	/**
	 * @return the localPath
	 */
	public String getLocalPath() {
		return localPath;
	}

	/**
	 * @param remotePath the remotePath to set
	 */
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	/**
	 * @return the remotePath
	 */
	public String getRemotePath() {
		return remotePath;
	}

	/**
	 * @param putArchivePath the putArchivePath to set
	 */
	public void setPutArchivePath(String putArchivePath) {
		this.putArchivePath = putArchivePath;
	}

	/**
	 * @return the putArchivePath
	 */
	public String getPutArchivePath() {
		return putArchivePath;
	}

	/**
	 * @param getTimestampPattern the getTimestampPattern to set
	 */
	public void setGetTimestampPattern(String getTimestampPattern) {
		this.getTimestampPattern = getTimestampPattern;
	}

	/**
	 * @return the getTimestampPattern
	 */
	public String getGetTimestampPattern() {
		return getTimestampPattern;
	}

	/**
	 * @param remoteFileNamePattern the remoteFileNamePattern to set
	 */
	public void setRemoteFileNamePattern(String remoteFileNamePattern) {
		this.remoteFileNamePattern = remoteFileNamePattern;
	}

	/**
	 * @return the remoteFileNamePattern
	 */
	public String getRemoteFileNamePattern() {
		return remoteFileNamePattern;
	}

	/**
	 * @param localFileNamePattern the localFileNamePattern to set
	 */
	public void setLocalFileNamePattern(String localFileNamePattern) {
		this.localFileNamePattern = localFileNamePattern;
	}

	/**
	 * @return the localFileNamePattern
	 */
	public String getLocalFileNamePattern() {
		return localFileNamePattern;
	}

	/**
	 * @param getOrPut the getOrPut to set
	 */
	public void setGetOrPut(String getOrPut) {
		this.getOrPut = getOrPut;
	}

	/**
	 * @return the getOrPut
	 */
	public String getGetOrPut() {
		return getOrPut;
	}

}
