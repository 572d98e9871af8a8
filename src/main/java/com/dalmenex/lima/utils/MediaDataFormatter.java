/*
 * Builds display strings for media from their descriptions: track, album and artist subtitles from
 * names and counts, and director and actor lists from a cast. Each method only reads its arguments
 * and returns a new String or Spanned.
 */
package com.dalmenex.lima.utils;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import com.dalmenex.lima.R;
import com.valrotor.core.model.LIMediaDescription;
import com.valrotor.core.model.LIMovieRole;
import com.valrotor.core.model.LIMusicAlbum;
import com.valrotor.core.model.LIMusicArtist;
import com.valrotor.core.model.LINode;

import java.util.List;

/**
 * Used to format media data like audio artists or actors.
 * This functions are pure and static
 */
public class MediaDataFormatter {

  /**
   * Formats a description for a track. See {@link LIMediaDescription}
   *
   * @param desc a LINode whose LIMediaDescription is formatted
   * @return a description in a proper string for a track, composing all information in just one
   * string
   */
  public static String formatTrackSubtitle(LINode desc) {
    LIMediaDescription nodeDesc = desc.getDescription();
    String subtitle = "";
    if (nodeDesc.getArtist() != null && !nodeDesc.getArtist().isEmpty()) {
      subtitle += nodeDesc.getArtist();
    }

    // The separator follows an artist whenever one was added: artist A with album B gives "A - B",
    // and album B alone gives "B".
    if (!subtitle.isEmpty()) {
      subtitle += " - ";
    }

    if (nodeDesc.getAlbum() != null && !nodeDesc.getAlbum().isEmpty()) {
      subtitle += nodeDesc.getAlbum();
    }

    return subtitle;
  }

  public static String formatAlbumSubtitle(Resources r, LIMusicAlbum desc) {
    String s = "";
    if (desc.getTrackCount() > 0) {
      int trackCount = desc.getTrackCount();
      // The singular resource is used for exactly one track and the plural one otherwise; the
      // count is passed as the format argument.
      int resId = trackCount == 1 ? R.string.track_count : R.string.track_count_multiple;
      s += r.getString(resId, trackCount);
    }

    // Two spaces separate the parts, added only when the first part produced text.
    if (!s.isEmpty()) {
      s += "  ";
    }

    if (desc.getDuration() > 0) {
      // Integer division by 60: a duration of 185 gives 3, and anything under 60 gives 0, which
      // takes the plural resource.
      long durationInMinutes = desc.getDuration() / 60L;
      int resId = durationInMinutes == 1 ? R.string.minute_count : R.string.minute_count_multiple;
      s += r.getString(resId, (int) durationInMinutes);
    }

    return s;
  }

  public static String formatArtistSubtitle(Resources r, LIMusicArtist desc) {
    String s = "";
    // Same pattern as formatAlbumSubtitle, with the album count first and then the track count.
    if (desc.getAlbumCount() > 0) {
      int albumCount = desc.getAlbumCount();
      int resId = albumCount == 1 ? R.string.album_count : R.string.album_count_multiple;
      s += r.getString(resId, albumCount);
    }

    if (!s.isEmpty()) {
      s += "  ";
    }

    if (desc.getTrackCount() > 0) {
      int trackCount = desc.getTrackCount();
      int resId = trackCount == 1 ? R.string.track_count : R.string.track_count_multiple;
      s += r.getString(resId, trackCount);
    }

    return s;
  }

  public static String formatMovieDirector(List<LIMovieRole> cast) {
    String text = "";
    int directors = 0;
    for (int i = 0; i < cast.size(); i++) {
      if (cast.get(i).getDirector()) {
        // The counter puts a comma before each director after the first: a cast of X (director), Y
        // and Z (director) gives "X, Z", and a cast with no directors gives an empty string.
        if (directors > 0) text += ", ";
        text += cast.get(i).getName();
        directors++;
      }
    }
    return text;
  }

  public static Spanned formatMovieActors(List<LIMovieRole> cast, String onText) {
    String text = "";
    for (int i = 0; i < cast.size(); i++) {
      if (!cast.get(i).getDirector()) {
        // Each non-director becomes a bullet entity, the name and, when a role is set, onText and
        // the role: Ann with role Kate and onText "as" gives a bullet followed by "Ann as Kate".
        text += "&#8226; " + cast.get(i).getName() + " ";
        if (cast.get(i).getRole() != null && !cast.get(i).getRole().isEmpty()) {
          text += onText + " " + cast.get(i).getRole();
        }
        if (i != cast.size() - 1) {
          text += "<br/>";
        }
      }
    }
    // Html.fromHtml turns the entity into a bullet and each br tag into a line break.
    return Html.fromHtml(text);
  }
}
