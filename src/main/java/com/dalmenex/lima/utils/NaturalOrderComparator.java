package com.dalmenex.lima.utils;

import java.util.Comparator;

/**
 * A raw Comparator that compares the toString() of any two objects, so nulls throw.
 */
public class NaturalOrderComparator implements Comparator {

  /**
   * Compares strings in which embedded numbers are compared as numbers
   * rather than strings.  In other words, "min2.mp3" will
   * compare less than "min12.mp3".
   * <p></p>
   * <p>This comparator is used mainly for comparison of music tracks.
   * </p>
   */

  private static char charAt(String s, int i) {
    // Past the end it returns char 0, which acts as the terminator. A string that really contains
    // '\0' compares as if it ended there.
    if (i >= s.length()) {
      return 0;
    } else {
      return s.charAt(i);
    }
  }

  /**
   * Do an extended comparison (the strings are assumed to have numeric
   * sections)
   * @param left left string
   * @param right right string
   * @return 0 if strings have the same sequence of digits
   */
  private int compareRight(String left, String right) {
    // Compares two digit runs: the longer run wins, and for equal lengths the first differing
    // digit decides, e.g. "12" beats "9".
    int bias = 0;
    int li = 0;
    int ri = 0;

    // Runs of 99999 digits or more are treated as equal.
    for (; li < 99999; li++, ri++) {
      char lc = charAt(left, li);
      char rc = charAt(right, ri);
      if (!Character.isDigit(lc) && !Character.isDigit(rc)) {
        return bias;
      } else if (!Character.isDigit(lc)) {
        return -1;
      } else if (!Character.isDigit(rc)) {
        return +1;
      } else if (lc < rc) {
        if (bias == 0) {
          bias = -1;
        }
      } else if (lc > rc) {
        if (bias == 0) {
          bias = +1;
        }
      } else if (lc == 0 && rc == 0) {
        return bias; //left and right strings are equal
      }
    }
    return 0;
  }

  @Override public int compare(Object o1, Object o2) {
    String s1 = o1.toString();
    String s2 = o2.toString();
    int li = 0;
    int ri = 0;
    for (; ; li++, ri++) {
      char lc = charAt(s1, li);
      char rc = charAt(s2, ri);

      int nzl = 0;
      // Leading spaces and zeros are skipped, so "a01" and "a1" compare equal. The zero counts
      // only decide when both strings end in the same step, e.g. "a0" sorts after "a".
      while (Character.isSpaceChar(lc) || lc == '0') {
        if (lc == '0') {
          nzl++;
        } else {
          //only count the number of zeroes leading the last number compared
          nzl = 0;
        }
        li++;
        lc = charAt(s1, li);
      }
      int nzr = 0;
      while (Character.isSpaceChar(rc) || rc == '0') {
        if (rc == '0') {
          nzr++;
        } else {
          //only count the number of zeroes leading the last number compared
          nzr = 0;
        }
        ri++;
        rc = charAt(s2, ri);
      }
      if (Character.isDigit(lc) && Character.isDigit(rc)) {
        // When the digit runs are equal, comparison carries on one character at a time through the
        // run.
        int result = compareRight(s1.substring(li), s2.substring(ri));
        if (result != 0) {
          return result;
        }
      }
      if (lc == 0 && rc == 0) {
        return nzl - nzr;
      } else if (lc < rc) {
        return -1;
      } else if (lc > rc) {
        return 1;
      }
    }
  }

}
