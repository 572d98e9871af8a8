/*
 * Writes a zip archive to a destination path, one file at a time. The constructor opens and
 * truncates the destination, each addZipFile call copies a source file in as a named entry, and
 * closeZip must come last to finish the archive and release the file. An instance holds one stream
 * and one buffer, so calls on it must not overlap.
 */
package com.dalmenex.lima.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MakeZipHelper {

  /**
   * Also used as the buffer size of each input stream.
   */
  private static final int BUFFER = 2048;
  private byte[] data;
  private ZipOutputStream out;

  public MakeZipHelper(String dest) {
    FileOutputStream fileOut = null;
    try {
      fileOut = new FileOutputStream(dest);
    } catch (FileNotFoundException e) {
      // A destination that cannot be opened surfaces as a RuntimeException wrapping the
      // FileNotFoundException.
      throw new RuntimeException(e);
    }
    out = new ZipOutputStream(new BufferedOutputStream(fileOut));
    data = new byte[BUFFER];
  }

  public void addZipFile(String filePath, String fileName) {
    FileInputStream fileIn = null;
    try {
      fileIn = new FileInputStream(filePath);
    } catch (FileNotFoundException e) {
      throw new RuntimeException(e);
    }
    BufferedInputStream origin = new BufferedInputStream(fileIn, BUFFER);

    // fileName is the entry's name inside the archive, independent of filePath; putNextEntry
    // closes the previous entry itself.
    ZipEntry entry = new ZipEntry(fileName);
    try {
      out.putNextEntry(entry);
    } catch (IOException e) {
      e.printStackTrace();
    }
    int count;

    try {
      // Copies up to 2048 bytes per read until read returns -1; the finally block closes the input
      // even if a write fails.
      while ((count = origin.read(data, 0, BUFFER)) != -1) {
        out.write(data, 0, count);
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      try {
        origin.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public void closeZip() {
    try {
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

  }


}
