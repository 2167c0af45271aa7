/*
 * Saves uploaded files into a folder named by the type header, inside a version's directory. The
 * version and type headers are URL-decoded, and type must map to a suffix in
 * DeploymentCollection.typeSuffixMap. The version must exist in VersionCollection, and its
 * directory must exist on disk. Files pass through three loops: check suffixes (and rewrite
 * db_structure SQL), check every target stays inside the type folder, then move them. On success
 * the type is added to the node's items and the node is returned. Any failure ends the request
 * with an error at that point.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.domain.model.version.VersionNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.service.util.FileUtils;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.ext.web.FileUpload;
import io.vertx.ext.web.RoutingContext;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * 向服务器上传文件
 */
@RouterAnnotation(path = "/actuator/version/upload")
public class VersionUploadRouter extends AbstractActuatorRouter<Void> {
    /**
     * Working directory plus separator, prefixed to each uploadedFileName to find the temp file.
     */
    private final String basePath = System.getProperty("user.dir") + File.separator;

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Void message) {
        HttpServerRequest request = context.request();
        String version = request.headers().get("version");
        String type = request.headers().get("type");
        // The headers are checked for presence before decoding, so a missing header never reaches
        // URLDecoder.
        if (version == null || type == null) {
            endError(context, "版本或者类型错误");
            return;
        }
        // Decoding as UTF-8 lets the headers carry percent-encoded non-ASCII names.
        version = URLDecoder.decode(version, StandardCharsets.UTF_8);
        type = URLDecoder.decode(type, StandardCharsets.UTF_8);

        String suffix = DeploymentCollection.typeSuffixMap.get(type);
        if (suffix == null) {
            endError(context, "未知类型[" + type + "]");
            return;
        }
        VersionNode versionNode = VersionCollection.getVersionNode(version);
        if (versionNode == null) {
            endError(context, "版本错误");
            return;
        }
        //判断后缀
        List<FileUpload> fileUploads = context.fileUploads();
        for (int i = 0, len = fileUploads.size(); i < len; i++) {
            FileUpload fileUpload = fileUploads.get(i);
            String fileName = fileUpload.fileName();
            int index = fileName.lastIndexOf(".");
            // Only the file's extension is lowercased before an exact compare, so "Data.SQL"
            // yields ".sql" and matches only if the mapped suffix is lowercase. A name without a
            // dot is rejected.
            if (index == -1 || !suffix.equals(fileName.substring(index).toLowerCase())) {
                endError(context, "文件后缀必须为"+suffix);
                return;
            }
            // For db_structure, the temp upload is rewritten in place before it is moved, using
            // the file's base name as the database name, e.g. "game.sql" gives "game". Files
            // earlier in the loop stay rewritten if a later one fails.
            if (type.equals("db_structure")) {
                String uploadedFilePath =  basePath + fileUpload.uploadedFileName();
                try {
                    dbStructure(uploadedFilePath ,fileName.substring(0, index));
                }catch (Exception e){
                    endError(context, e.getMessage());
                    return;
                }
            }
        }

        // Nothing is moved unless the version directory already exists.
        String versionPath = VersionCollection.getVersionPath(version);
        if (new File(versionPath).exists()) {
            String typeFilePath = versionPath + File.separator + type;
            File typeFile = new File(typeFilePath);
            // Every target is checked before the folder is made or any file is moved, so a name
            // like "../x.sql" rejects the whole request with nothing written.
            for (int i = 0, len = fileUploads.size(); i < len; i++) {
                File file = new File(typeFilePath + File.separator + fileUploads.get(i).fileName());
                if (!isInsideDir(typeFile, file)) {
                    endError(context, "文件名错误");
                    return;
                }
            }
            // mkdir creates only the last level, which is enough because versionPath was checked
            // above.
            if(!typeFile.exists()){
                typeFile.mkdir();
            }
            for (int i = 0, len = fileUploads.size(); i < len; i++) {
                FileUpload fileUpload = fileUploads.get(i);
                String uploadedFilePath =  basePath + fileUpload.uploadedFileName();
                File file = new File(typeFilePath + File.separator + fileUpload.fileName());
                if (file.exists()) {
                    file.delete();
                }
                try {
                    Files.move(new File(uploadedFilePath).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    endError(context, "文件保存失败");
                    return;
                }
            }
            versionNode.getItems().add(type);
            end(context, versionNode);
        }else {
            endError(context, "版本地址错误");
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the compare. Path.startsWith compares
     * whole name elements, so "v/type2/x" is not inside "v/type". The directory itself is
     * rejected, e.g. for an empty file name. An IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            File canonicalDir = dir.getCanonicalFile();
            File canonicalFile = file.getCanonicalFile();
            return canonicalFile.toPath().startsWith(canonicalDir.toPath()) && !canonicalFile.equals(canonicalDir);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 数据库结构判断
     * */
    private boolean dbStructure(String uploadedFilePath , String databaseName) throws Exception {
        // Finds the first line with the case-sensitive text "CREATE DATABASE " that also contains
        // databaseName after it, and swaps that name for ${database}. For name "game", "CREATE
        // DATABASE `game` ..." becomes "CREATE DATABASE `${database}` ...". If such a line exists,
        // the first matching "USE " line is rewritten the same way and the file is saved.
        // Otherwise an exception is thrown.
        List<String> list = FileUtils.readLines(uploadedFilePath);
        String createDatabase = "CREATE DATABASE ";
        boolean has = false;
        for (int i = 0,len = list.size();i < len;i++) {
            String line = list.get(i);
            int index = line.indexOf(createDatabase);
            if(index > -1){
                index = line.indexOf(databaseName,index+1);
                // A CREATE DATABASE line without the name is skipped, and the scan goes on to
                // later lines.
                if(index < 0) {
                    continue;
                }
                line = line.substring(0,index)+"${database}"+line.substring(index + databaseName.length());
                list.set(i,line);
                has = true;
                break;
            }
        }
        if(has){
            String use = "USE ";
            for (int i = 0,len = list.size();i < len;i++) {
                String line = list.get(i);
                int index = line.indexOf(use);
                // Requires at least two characters after "USE " before looking at the name.
                if(index > -1 && line.length() > index + use.length() + 1){
                    String subLine = line.substring(index + use.length()).trim();
                    // The name is accepted bare or in backticks. The bare form is a prefix test,
                    // so for "game", "USE gamelog" also passes and becomes "USE ${database}log".
                    if(!(subLine.startsWith("`" + databaseName + "`") || subLine.startsWith(databaseName))){
                        continue;
                    }
                    index = line.indexOf(databaseName,index+1);
                    if(index < 0) {
                        continue;
                    }
                    line = line.substring(0,index)+"${database}"+line.substring(index + databaseName.length());
                    list.set(i,line);
                    break;
                }
            }
            // Lines are rejoined with "\r\n", including after the last line, whatever endings the
            // upload used.
            StringBuilder sb = new StringBuilder();
            for (int i = 0,len = list.size();i < len;i++) {
                sb.append(list.get(i)).append("\r\n");
            }
            FileUtils.writeFile(uploadedFilePath, sb.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        // The message of this exception is what response() sends back as the error text.
        throw new Exception("必须含有创建数据库语句:"+createDatabase);
    }

}
