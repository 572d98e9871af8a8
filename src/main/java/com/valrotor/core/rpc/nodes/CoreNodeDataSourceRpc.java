/*
 * Carries out file and directory operations by turning each LINode call into named commands posted
 * through the injected request manager, then decoding the msgpack replies. File content moves
 * through a descriptor: "open" returns an integer, "write" or "read" calls use it at explicit
 * offsets, and "close" releases it. Directories are made with "mkdir", listed as CSV through
 * "listdirstat", and removed child first with "unlink" and "rmdir". The data-carrying create
 * overloads first build any missing parent folders. CoreUtils supplies the open flags.
 */
package com.valrotor.core.rpc.nodes;

import android.support.annotation.NonNull;

import com.valrotor.core.CoreResponse;
import com.valrotor.core.CoreUtils;
import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.parser.CsvLINodeParser;
import com.valrotor.core.parser.LINodeParser;
import com.valrotor.core.request.msgpackrequest.RequestClose;
import com.valrotor.core.request.msgpackrequest.RequestMakeDirectory;
import com.valrotor.core.request.msgpackrequest.RequestOpen;
import com.valrotor.core.request.msgpackrequest.RequestOpenUrl;
import com.valrotor.core.request.msgpackrequest.RequestPin;
import com.valrotor.core.request.msgpackrequest.RequestRead;
import com.valrotor.core.request.msgpackrequest.RequestStat;
import com.valrotor.core.request.msgpackrequest.RequestWrite;
import com.valrotor.core.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.msgpack.MessagePack;
import org.msgpack.template.Templates;
import org.msgpack.type.Value;
import org.msgpack.unpacker.Converter;

import timber.log.Timber;

public class CoreNodeDataSourceRpc implements CoreNodeDataSource {
    /**
     * Supplies the numeric open flags for create and read-only, and is handed to both node
     * parsers.
     */
    private CoreUtils coreUtils;
    /**
     * Built once in the constructor and reused by every getNodes call to turn CSV listings into
     * nodes.
     */
    private final CsvLINodeParser csvLINodeParser;

    private ICoreRequestManager requestManager;

    @Inject
    public CoreNodeDataSourceRpc(ICoreRequestManager coreRequestManager) {
        this.requestManager = coreRequestManager;
        coreUtils = new CoreUtils();
        csvLINodeParser = new CsvLINodeParser(coreUtils);
    }


    /**
     * Writes the whole array in one write at offset 0 after creating missing parent folders and
     * opening the path with the create flag. The open sits outside the try, so a failed open rolls
     * nothing back. A failed write or close removes linode, whose directory flag chooses unlink or
     * rmdir, then rethrows; if that removal fails, its exception propagates instead.
     */
    @Override
    public Boolean create(@NonNull LINode linode, @NonNull byte[] content) throws LimaErrorException, IOException {
        String parentFolder = PathUtils.getParentFolder(linode.getPath());
        createFolderRecursive(parentFolder);
        int flags = coreUtils.getOCREAT();
        RequestOpen requestOpen = new RequestOpen();
        requestOpen.path = linode.getPath();
        requestOpen.option = flags;
        Value openResult = (Value) requestManager.postCommand("open", requestOpen);
        Converter converter = new Converter(openResult);
        Long fileDescriptor = openResult.asIntegerValue().longValue();
        converter.close();
        try {
            RequestWrite requestWrite = new RequestWrite();
            requestWrite.fd = fileDescriptor;
            requestWrite.off = 0L;
            requestWrite.buf = content;
            requestManager.postCommand("write", requestWrite);
            RequestClose requestClose = new RequestClose();
            requestClose.fileDescriptor = fileDescriptor;
            requestManager.postCommand("close", requestClose);
        } catch (LimaErrorException | IOException e) {
            // rollback
            remove(linode);
            throw e;
        }
        return true;
    }

    /**
     * Streams content into a new file. If the path is taken, a suffixed name is used, so the
     * existing file is left untouched.
     */
    @Override
    public Boolean create(@NonNull LINode linode, @NonNull InputStream content) throws LimaErrorException, IOException {
        String parentFolder = PathUtils.getParentFolder(linode.getPath());
        createFolderRecursive(parentFolder);
        String currentPath = linode.getPath();
        String fileName = PathUtils.nameFromPath(currentPath);
        String finalPath = currentPath;
        int i = 1;
        // find a free name by appending a numeric suffix
        while (exist(finalPath)) {
            // i starts at 1 and is raised before use, so the first candidate carries _2, then _3
            // and so on.
            i++;
            int nameAt = currentPath.lastIndexOf('/') + 1;
            // Each candidate is built from currentPath, so suffixes do not pile up. Text in the
            // last segment after the name is kept after the suffix: with "/docs/a.txt" and a name
            // of "a", the first candidate is "/docs/a_2.txt".
            finalPath = currentPath.substring(0, nameAt) + fileName + "_" + i + currentPath.substring(nameAt + fileName.length());
        }
        int flags = coreUtils.getOCREAT();
        RequestOpen requestOpen = new RequestOpen();
        requestOpen.path = finalPath;
        requestOpen.option = flags;
        Value openResult = (Value) requestManager.postCommand("open", requestOpen);
        Converter converter = new Converter(openResult);
        Long fileDescriptor = openResult.asIntegerValue().longValue();
        converter.close();
        try {
            int chunkSize;
            // Chunks are 1,024,000 bytes, and the offset advances by the bytes actually read. A
            // 2,500,000-byte stream read in full chunks goes out as writes at offsets 0, 1,024,000
            // and 2,048,000, the last carrying 452,000 bytes.
            int bufferSize = 1024 * 1000;
            byte[] buffer = new byte[bufferSize];

            long initialOffset = 0;
            // The loop ends when read returns 0 or -1; an empty stream still leaves an empty file,
            // opened and closed.
            while ((chunkSize = content.read(buffer)) > 0) {
                RequestWrite requestWrite = new RequestWrite();
                requestWrite.fd = fileDescriptor;
                requestWrite.off = initialOffset;
                // send only the bytes actually read
                if (chunkSize < bufferSize) {
                    requestWrite.buf = Arrays.copyOfRange(buffer, 0, chunkSize);
                } else {
                    requestWrite.buf = buffer;
                }
                requestManager.postCommand("write", requestWrite);
                initialOffset += chunkSize;
            }
            content.close();
            RequestClose requestClose = new RequestClose();
            requestClose.fileDescriptor = fileDescriptor;
            requestManager.postCommand("close", requestClose);
        } catch (LimaErrorException | IOException e) {
            // rollback the file that was actually created
            LINode createdNode = new LINode();
            createdNode.setPath(finalPath);
            // Marked as a file so remove sends unlink for the path actually opened, which may
            // carry a suffix.
            createdNode.setDirectory(false);
            remove(createdNode);
            throw e;
        } finally {
            content.close();
        }
        return true;
    }

    /**
     * Only directories can be made without content: mkdir is sent and true returned. Any other
     * node is logged and false returned without a request.
     */
    @Override
    public Boolean create(@NonNull LINode linode) throws LimaErrorException, IOException {
        if (linode.getDirectory()) {
            // Octal 0775 parses to 509, which is passed as the mkdir option.
            short option = Short.parseShort("0775", 8);
            RequestMakeDirectory requestMakeDirectory = new RequestMakeDirectory();
            requestMakeDirectory.path = linode.getPath();
            requestMakeDirectory.option = option;
            requestManager.postCommand("mkdir", requestMakeDirectory);
            return true;
        } else {
            Timber.e("Can't add a non directory without data");
        }
        return false;
    }

    @Override
    public Boolean exist(@NonNull String path) throws LimaErrorException, IOException {
        RequestStat requestStat = new RequestStat();
        requestStat.path = path;
        // Only the stat request is sent and its reply ignored. A LimaErrorException with code -2
        // means absent; other codes and any IOException reach the caller.
        try {
            requestManager.postCommand("stat", requestStat);
        } catch (LimaErrorException e) {
            // -2: no such file or directory
            if (e.getCode() == -2) {
                return false;
            } else {
                throw e;
            }
        }
        return true;
    }

    /**
     * Parses the stat reply, a map from string keys to values, into a node for the given path with
     * a fresh LINodeParser. An empty path sends nothing, is logged and yields null.
     */
    @Override
    public LINode getNode(@NonNull String path) throws LimaErrorException, IOException {
        if (!path.isEmpty()) {
            RequestStat requestStat = new RequestStat();
            requestStat.path = path;
            Converter converter = new Converter((Value) requestManager.postCommand("stat", requestStat));
            Map<String, Value> valueHashMap = converter.read(Templates.tMap(Templates.TString, Templates.TValue));
            converter.close();

            LINodeParser parser = new LINodeParser(coreUtils);
            return parser.parse(path, valueHashMap);
        } else {
            Timber.e("Path provided for getNode is empty");
        }

        return null;
    }

    /**
     * Lists the children of linode: listdirstat is asked for CSV output, the reply is unpacked as
     * a msgpack byte array, decoded with the platform default charset and parsed together with
     * linode.
     */
    @Override
    public List<LINode> getNodes(@NonNull LINode linode) throws LimaErrorException, IOException {
        String[] params = {linode.getPath(), "csv"};
        String nodesResult = "";
        try {
            // This call form is cast to CoreResponse, and its result is read as packed bytes
            // rather than as a Value.
            CoreResponse coreResponse = (CoreResponse) requestManager.postCommand("listdirstat", params, true);
            MessagePack messagePack = new MessagePack();
            byte[] bytes = messagePack.read(coreResponse.getResult(), Templates.TByteArray);
            nodesResult = new String(bytes, Charset.defaultCharset());
        } catch (IOException e) {
            Timber.e(e, "Input Output Exception from message pack");
            throw e;
        }

        return csvLINodeParser.deserialize(linode, nodesResult);
    }

    /**
     * Posts openurl with the node path and returns the reply read as a string.
     */
    @Override
    public String localUrl(@NonNull LINode linode) throws LimaErrorException, IOException {
        RequestOpenUrl requestOpenUrl = new RequestOpenUrl();
        requestOpenUrl.path = linode.getPath();
        Converter converter = new Converter((Value) requestManager.postCommand("openurl", requestOpenUrl));
        String localUrl = converter.readString();
        converter.close();
        return localUrl;
    }

    @Override
    public Boolean pin(@NonNull LINode linode) throws LimaErrorException, IOException {
        RequestPin requestPin = new RequestPin();
        requestPin.path = linode.getPath();
        // shouldPin comes from the node's kept-offline flag, so the same call pins or unpins; true
        // is returned unless the command throws.
        requestPin.shouldPin = linode.getKeptOffline();
        requestManager.postCommand("pin", requestPin);
        return true;
    }

    /**
     * Copies the node into the local file at rootPath, creating missing local parent folders
     * first. A failed mkdirs is only logged, and opening the output stream then throws if the
     * folder is still missing.
     */
    @Override
    public File read(@NonNull LINode linode, @NonNull String rootPath) throws LimaErrorException, IOException {
        RequestOpen requestOpen = new RequestOpen();
        requestOpen.path = linode.getPath();
        requestOpen.option = coreUtils.getORDONLY();
        // Opened read-only; the descriptor is closed after the local file has been closed, also
        // when the download fails.
        Long fileDescriptor = ((Value) requestManager.postCommand("open", requestOpen)).asIntegerValue().longValue();
        // restore root path
        File file = new File(rootPath);
        // restore folder structure
        File parent = new File(PathUtils.getParentFolder(rootPath));
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                Timber.e("error creating folders");
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Chunks are 2,048,000 bytes, and the loop runs until the offset reaches getSize. A
            // 5,000,000-byte node is read at 0, 2,048,000 and 4,096,000, the last step counted as
            // 904,000 bytes. A size of 0 skips the loop and leaves an empty file.
            long chunkSize = 1024 * 2000;
            long initialOffset = 0;
            while (initialOffset < linode.getSize()) {
                long length = Math.min(linode.getSize() - initialOffset, chunkSize);
                RequestRead requestRead = new RequestRead();
                requestRead.fileDescriptor = fileDescriptor;
                requestRead.length = chunkSize;
                requestRead.offset = initialOffset;

                Object readObject = requestManager.postCommand("read", requestRead);
                Converter converter = new Converter((Value) readObject);
                byte[] buffer = converter.readByteArray();
                converter.close();

                fileOutputStream.write(buffer);
                initialOffset += length;
            }
        } finally {
            // If the download and the close command both throw, the close command's exception
            // replaces the earlier one.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } finally {
                RequestClose requestClose = new RequestClose();
                requestClose.fileDescriptor = fileDescriptor;
                requestManager.postCommand("close", requestClose);
            }
        }
        return file;
    }

    /**
     * Deletes depth first: each child from getNodes is removed before rmdir is sent for the
     * directory, while a file takes one unlink. result starts true and is only combined with child
     * results, so the method returns true or throws.
     */
    @Override
    public Boolean remove(@NonNull LINode linode) throws LimaErrorException, IOException {
        boolean result = true;
        if (linode.getDirectory()) {
            List<LINode> linodeList = getNodes(linode);
            for (LINode nodeToDelete : linodeList) {
                result &= remove(nodeToDelete);
            }
            String[] filePath = {linode.getPath()};
            requestManager.postCommand("rmdir", filePath);
        } else {
            String[] filePath = {linode.getPath()};
            requestManager.postCommand("unlink", filePath);
        }
        return result;
    }

    /**
     * Moves linode into the folder newLocation under its own name. With File.separator "/", as on
     * Android, "/docs/a.txt" named "a.txt" moved into "/archive" sends rename from "/docs/a.txt"
     * to "/archive/a.txt".
     */
    @Override
    public Boolean move(@NonNull LINode linode, @NonNull LINode newLocation) throws LimaErrorException, IOException {
        String srcPath = linode.getPath();
        String destinationPath = newLocation.getPath() + File.separator + linode.getName();
        String[] paths = new String[]{srcPath, destinationPath};
        requestManager.postCommand("rename", paths);
        return true;
    }

    /**
     * Keeps the node in its parent under the new name finalDestination: parent "/docs" and "b.txt"
     * give "/docs/b.txt". Returns true unless the command throws.
     */
    @Override
    public Boolean rename(@NonNull LINode linode, @NonNull String finalDestination) throws LimaErrorException, IOException {
        String srcPath = linode.getPath();
        String destinationPath = linode.getParent() + File.separator + finalDestination;
        String[] paths = new String[]{srcPath, destinationPath};
        requestManager.postCommand("rename", paths);
        return true;
    }

    /**
     * Reads the whole file in one read of getSize bytes at offset 0, then decodes the bytes as a
     * msgpack map with string keys. Integers become Long, booleans Boolean, raw values String and
     * floats Double; any other value type is stored under its key as null.
     */
    @Override
    public Map<String, Object> read(@NonNull LINode linode) throws LimaErrorException, IOException{
        RequestOpen requestOpen = new RequestOpen();
        requestOpen.path = linode.getPath();
        requestOpen.option = coreUtils.getORDONLY();
        Long fileDescriptor = ((Value) requestManager.postCommand("open", requestOpen)).asIntegerValue().longValue();
        long readLen = linode.getSize();
        RequestRead requestRead = new RequestRead();
        requestRead.fileDescriptor = fileDescriptor;
        requestRead.length = readLen;
        requestRead.offset = 0L;

        Object readObject = requestManager.postCommand("read", requestRead);
        Converter converter = new Converter((Value) readObject);
        byte[] buffer = converter.readByteArray();
        converter.close();

        RequestClose requestClose = new RequestClose();
        requestClose.fileDescriptor = fileDescriptor;
        // The descriptor is closed before decoding, so a payload that fails to decode does not
        // leave it open.
        requestManager.postCommand("close", requestClose);

        MessagePack messagePack = new MessagePack();
        Map<String, Value> valueHashMap = messagePack.read(buffer, Templates.tMap(Templates.TString, Templates.TValue));

        Map<String, Object> resultMap = new HashMap<>();
        for (Map.Entry<String,Value> entry : valueHashMap.entrySet()) {
            Value value =  entry.getValue();
            Object readValue = null;
            if (value.isIntegerValue()) {
                readValue = value.asIntegerValue().getLong();
            } else if (value.isBooleanValue()) {
                readValue = value.asBooleanValue().getBoolean();
            } else if (value.isRawValue()) {
                readValue = value.asRawValue().getString();
            } else if (value.isFloatValue()) {
                readValue = value.asFloatValue().getDouble();
            }
            resultMap.put(entry.getKey(), readValue);
        }

        return resultMap;
    }

    /**
     * Posts share with the node path and returns the reply's public_url as a string, or an empty
     * string when that key is absent.
     */
    @Override
    public String shareUrl(@NonNull LINode linode) throws LimaErrorException, IOException{
        Map<String, Object> valueHashMap = new HashMap<>();
        valueHashMap.put("path", linode.getPath());
        Converter converter = new Converter((Value) requestManager.postCommand("share", valueHashMap));
        Map<String, Value> shareInfo = converter.read(Templates.tMap(Templates.TString, Templates.TValue));
        converter.close();
        String publicUrl = "";
        if (shareInfo.containsKey("public_url")) {
            publicUrl = shareInfo.get("public_url").asRawValue().getString();
        }

        return publicUrl;
    }

    /**
     * Posts openurl_ext with the path, the mime type and folderUrl as hostname. The reply must be
     * a map of strings, and its url entry is returned.
     */
    @Override public String url(@NonNull LINode folder, @NonNull String folderUrl) throws LimaErrorException, IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("path", folder.getPath());
        params.put("mimetype", folder.getMimeType());
        params.put("hostname", folderUrl);
        Converter converter = new Converter((Value) requestManager.postCommand("openurl_ext", params));
        Map<String, String> keyMap = converter.read(Templates.tMap(Templates.TString, Templates.TString));
        String url = keyMap.get("url");
        converter.close();
        return url;
    }


    /**
     * Makes path and any missing ancestors, parents first, stopping at the first ancestor that
     * exists. With only "/a" present, "/a/b/c" checks /a/b/c, /a/b and /a, then sends mkdir for
     * /a/b and then /a/b/c.
     */
    private void createFolderRecursive(String path) throws LimaErrorException, IOException {
        boolean linodeExists = exist(path);
        if (!linodeExists) {
            createFolderRecursive(PathUtils.getParentFolder(path));
            // folder does not exist let's add it
            LINode linodeToCreate = new LINode();
            linodeToCreate.setPath(path);
            linodeToCreate.setName(PathUtils.nameWithExtensionFromPath(path));
            linodeToCreate.setDirectory(true);
            create(linodeToCreate);
        }
    }
}
