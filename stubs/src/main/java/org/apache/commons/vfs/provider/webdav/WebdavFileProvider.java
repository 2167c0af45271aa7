/*
 * Replacement for the commons-vfs 1.x WebDAV provider, which the served commons-vfs 1.0 lacks (it
 * was never released): only the members this project calls. A webdav:// file is read over HTTP
 * by the served HTTP provider (type, size, last modified, content); listing and writing are not
 * offered.
 */
package org.apache.commons.vfs.provider.webdav;

import org.apache.commons.vfs.provider.http.HttpFileProvider;

public class WebdavFileProvider extends HttpFileProvider {
}
