/*
 * Picks an icon resource for a node. The directory flag chooses between two switch tables on the
 * node's numeric type, and each table falls back to a generic folder or file icon for any type it
 * does not list.
 */
package com.dalmenex.lima.utils;

import com.dalmenex.lima.R;
import com.valrotor.core.model.LINode;

public class DrawableUtils {

  public static int getDrawableIconFromNode(LINode node) {
    int res;
    if (node.getDirectory()) {
      //Directory
      switch (node.getType()) {
        case 911:
          res = R.drawable.ic_folder_music;
          break;
        case 922:
          res = R.drawable.ic_folder_picture;
          break;
        case 933:
          res = R.drawable.ic_folder_video;
          break;
        default:
          res = R.drawable.ic_folder;
      }
    } else {
      //File
      switch (node.getType()) {
        case 1:
          res = R.drawable.ic_file_music;
          break;
        case 2:
          res = R.drawable.ic_file_picture;
          break;
        case 3:
          res = R.drawable.ic_file_video;
          break;
        case 4:
          res = R.drawable.ic_file_document_word;
          break;
        case 6:
          res = R.drawable.ic_file_document;
          break;
        // Both codes share the PDF icon.
        case 7:
        case 9:
          res = R.drawable.ic_file_document_pdf;
          break;
        case 10:
          res = R.drawable.ic_file_document_xls;
          break;
        default:
          res = R.drawable.ic_file;
      }
    }
    return res;
  }
}
