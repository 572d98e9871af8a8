/*
 * Turns a text listing of entries into LINode objects for one parent directory. deserialize splits
 * the content into lines, maps each header name in the first line to its column position, and
 * passes every later line to nodeWithLine. nodeWithLine splits the line on the \x01 control
 * character and reads most fields through that header map, but some by fixed position. The
 * injected ICoreUtils decides from the mode value whether a directory node or a file node is
 * filled. Rows that nodeWithLine rejects, and rows whose name is missing or starts with a dot, are
 * left out.
 */
package com.valrotor.core.parser;

import com.valrotor.core.ICoreUtils;
import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.FileSystemUtils;
import com.valrotor.core.utils.PathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CsvLINodeParser {

    private final ICoreUtils coreUtils;

    @Inject
    public CsvLINodeParser(ICoreUtils coreUtils) {
        this.coreUtils = coreUtils;
    }

    /**
     * Returns one node per accepted data row, in row order. Empty content splits into a single
     * empty header line, so the result is an empty list.
     */
    public List<LINode> deserialize(LINode parentLINode, String content) {
        List<LINode> lineNodes = new ArrayList<>();
        // Get the lines in our csv file.
        String[] lines = content.split(System.getProperty("line.separator"));

        // Maps each header name to its column position; if a header name appears twice, the later
        // column wins.
        HashMap<String, Integer> columnIndices = new HashMap<>();

        String[] headers = lines[0].split("\\x01");
        for (int i = 0; i < headers.length; i++) {
            columnIndices.put(headers[i], i);
        }

        // For each line we convert it to a LINode.
        for (int i = 1; i < lines.length; i++) {
            LINode node = nodeWithLine(parentLINode.getPath(), lines[i], columnIndices);
            if (node != null && node.getName() != null && !node.getName().startsWith(".")) {
                lineNodes.add(node);
            }
        }
        return lineNodes;
    }

    public LINode nodeWithLine(String path, String line, HashMap<String, Integer> columnIndices) {
        if (line == null) {
            return null;
        }
        // Split up our line on the \x01 character.
        String[] components = line.split("\\x01");
        // Test for validity.
        if (components.length == 0 || components[0].equals("..") || components[0].equals(".") || components.length < 17) {
            // split drops trailing empty fields, so a row of 17 fields whose last one is empty
            // yields only 16 parts and is rejected here. Rows naming "." or ".." are rejected too.
            return null;
        }
        // Index 16 is read by position, not through the header map, and a blank value there also
        // rejects the row.
        if (components[16].isEmpty()) {
            return null;
        }
        // Basic data type parsing.
        String nodePath = "/" + components[columnIndices.get("basename")];
        // Example: basename a.txt under "/" gives "/a.txt", and under "/docs" gives "/docs/a.txt".
        // The root check avoids a double slash.
        if (!path.equals("/")) {
            nodePath = path + nodePath;
        }
        // The mode, mtime, st_local, st_size and st_total_* values are hexadecimal, so "1f" is 31.
        // Boolean.valueOf yields true only for "true" in any letter case.
        long mode = Long.valueOf(components[columnIndices.get("st_mode")], 16);
        boolean st_pin = Boolean.valueOf(components[columnIndices.get("st_pin")]);
        boolean st_file_local_origin = Boolean.valueOf(components[columnIndices.get("st_file_local_origin")]);
        boolean st_available_source = Boolean.valueOf(components[columnIndices.get("st_available_source")]);
        String st_source_nn_id = components[columnIndices.get("st_source_nn_id")];
        Long st_mtime = Long.valueOf(components[columnIndices.get("st_mtime")], 16);
        // st_error is parsed as decimal, unlike the hex fields around it. A header missing from
        // the map unboxes null and throws, and a malformed number throws NumberFormatException;
        // either one aborts the whole deserialize call.
        short st_error = Short.valueOf(components[columnIndices.get("st_error")]);
        boolean st_persisted = Boolean.valueOf(components[columnIndices.get("st_persisted")]);
        Long st_local = Long.valueOf(components[columnIndices.get("st_local")], 16);
        Long st_size = Long.valueOf(components[columnIndices.get("st_size")], 16);

        LINode ret = new LINode();

        // Directory
        if (coreUtils.isDirectory(mode)) {
            // Directories take their sizes and counts from the aggregate st_total_* columns
            // instead of the per-entry st_local and st_size.
            Long st_total_local = Long.valueOf(components[columnIndices.get("st_total_local")], 16);
            Long st_total_size = Long.valueOf(components[columnIndices.get("st_total_size")], 16);
            int st_total_file_count = Integer.valueOf(components[columnIndices.get("st_total_file_count")], 16);
            int st_total_pin_file_count = Integer.valueOf(components[columnIndices.get("st_total_pin_file_count")], 16);
            long st_total_pin_size = Long.valueOf(components[columnIndices.get("st_total_pin_size")], 16);

            ret.setPath(nodePath);
            ret.setParent(path);
            ret.setDirectory(true);
            ret.setLocalOrigin(st_file_local_origin);
            ret.setParent(path);
            ret.setName(PathUtils.nameWithExtensionFromPath(nodePath));
            ret.setModificationTime(st_mtime);
            ret.setSyncError(st_error);
            ret.setLocalSize(st_total_local);
            ret.setSize(st_total_size);
            ret.setKeptOffline(st_pin);
            ret.setKeptOfflineSize(st_total_pin_size);
            ret.setType((int) LINodeParser.Companion.getTypeFolder(nodePath));
            ret.setChildNumber(st_total_file_count);
            ret.setKeptOfflineNumber(st_total_pin_file_count);
        } else { // File
            // The fork id comes from index 6 by position; it also keys the thumbnail URL.
            String forkId = components[6];
            boolean st_file_foreign_fork = Boolean.valueOf(components[columnIndices.get("st_file_foreign_fork")]);
            // These two columns are optional. When the header lacks them, the flag stays false and
            // no index is looked up.
            boolean st_file_foreign_fork_corrupted =
                    columnIndices.containsKey("st_file_foreign_fork_corrupted")
                            && Boolean.valueOf(components[columnIndices.get("st_file_foreign_fork_corrupted")]);
            boolean st_file_foreign_fork_has_lob =
                    columnIndices.containsKey("st_file_foreign_fork_has_lob")
                            && Boolean.valueOf(components[columnIndices.get("st_file_foreign_fork_has_lob")]);
            // Quotes are stripped from the content type at index 15. If nothing is left, the type
            // is guessed from the path, and the chosen value sets both the MIME type and the
            // numeric file type.
            String st_content_type = components[15].replaceAll("\"", "");
            if (st_content_type.isEmpty()) {
                st_content_type = PathUtils.getMimeType(nodePath);
            }
            long st_typeFile = LINodeParser.Companion.typeFileFromPath(st_content_type);

            ret.setPath(nodePath);
            ret.setDirectory(false);
            ret.setLocalOrigin(st_file_local_origin);
            ret.setParent(path);
            ret.setName(PathUtils.nameWithExtensionFromPath(nodePath));
            ret.setModificationTime(st_mtime);
            ret.setSyncError(st_error);
            ret.setLocalSize(st_local);
            ret.setSize(st_size);
            ret.setKeptOffline(st_pin);
            ret.setId(forkId);
            ret.setThumbnailUrl(FileSystemUtils.getThumbnailUrl(forkId));
            ret.setUrl(FileSystemUtils.getFileUrl(nodePath));
            ret.setForeign(st_file_foreign_fork);
            ret.setCorrupted(st_file_foreign_fork_corrupted);
            ret.setHasLob(st_file_foreign_fork_has_lob);
            ret.setMimeType(st_content_type);
            ret.setAvailable(st_available_source);
            ret.setSource(st_source_nn_id);
            ret.setPersisted(st_persisted);
            ret.setType((int) st_typeFile);
        }
        return ret;
    }
}
