/*
 * Collects a physical size and a list of display modes, then writes them into a fresh 128-byte
 * EDID block on each build call. Modes are stored landscape and deduplicated as they are added.
 * build then fills the fixed fields, up to eight in-range modes as standard timings, the first
 * added mode as the detailed timing and a name descriptor. The checksum comes last because it
 * covers every earlier byte.
 */
package com.sylemex.shadow.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the 128-byte EDID 1.3 block that describes this screen to the cloud PC: its physical size,
 * its modes as standard timings, the first mode as the preferred detailed timing, and a name.
 */
public class EdidGenerator {
    private static final int MAX_STANDARD_TIMINGS = 8;

    private int widthCm;
    private int heightCm;
    private final List<int[]> modes = new ArrayList<>();

    public void setScreenSize(int widthCm, int heightCm) {
        this.widthCm = widthCm;
        this.heightCm = heightCm;
    }

    public void addResolution(int width, int height, float refreshRate) {
        // Stored as {long side, short side, rounded Hz}, so 1080x1920 at 59.94 becomes {1920,
        // 1080, 60}, and duplicates are matched after rounding.
        int[] mode = {Math.max(width, height), Math.min(width, height), Math.round(refreshRate)};
        for (int[] known : modes) {
            if (known[0] == mode[0] && known[1] == mode[1] && known[2] == mode[2]) {
                return;
            }
        }
        modes.add(mode);
    }

    public byte[] build() {
        byte[] edid = new byte[128];
        int[] header = {0x00, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x00};
        for (int i = 0; i < header.length; i++) edid[i] = (byte) header[i];
        // Manufacturer "SHD" in three 5-bit letters, product code 1, no serial, week 1 of 2018.
        int maker = (('S' - '@') << 10) | (('H' - '@') << 5) | ('D' - '@');
        edid[8] = (byte) (maker >> 8);
        edid[9] = (byte) maker;
        edid[10] = 1;
        edid[16] = 1;
        edid[17] = (byte) (2018 - 1990);
        edid[18] = 1; // version 1.3
        edid[19] = 3;
        edid[20] = (byte) 0x80; // digital input
        edid[21] = (byte) Math.min(widthCm, 255);
        edid[22] = (byte) Math.min(heightCm, 255);
        edid[23] = 120; // gamma 2.2
        edid[24] = 0x0A; // RGB colour, preferred timing in the first descriptor
        for (int i = 38; i < 54; i++) edid[i] = 0x01; // unused standard timings
        int slot = 0;
        for (int[] mode : modes) {
            if (slot == MAX_STANDARD_TIMINGS) break;
            // Skips modes whose bytes would not fit. width/8−31 must lie in 1..255, so the width
            // must be 256..2288. refresh−60 must fit six bits, so the refresh must be 60..123 Hz.
            if (mode[0] < 256 || mode[0] > 2288 || mode[2] < 60 || mode[2] > 123) continue;
            // For {1920, 1080, 60}, 1920/8−31 gives 209. The second byte is aspect code 3 shifted
            // left by 6, plus refresh offset 0, which is 192.
            edid[38 + 2 * slot] = (byte) (mode[0] / 8 - 31);
            edid[39 + 2 * slot] = (byte) ((aspect(mode[0], mode[1]) << 6) | (mode[2] - 60));
            slot++;
        }
        if (!modes.isEmpty()) {
            // The first added mode is used even when the standard-timing loop skipped it. With no
            // modes, bytes 54 to 71 stay zero.
            detailedTiming(edid, 54, modes.get(0));
        }
        monitorName(edid, 72, "Shadow");
        for (int offset : new int[]{90, 108}) {
            edid[offset + 3] = 0x10; // dummy descriptor
        }
        int sum = 0;
        for (int i = 0; i < 127; i++) sum += edid[i] & 0xFF;
        // Makes all 128 bytes sum to a multiple of 256. If sum%256 is 200, this byte is 56. If it
        // is 0, the result is 256, which the cast turns into 0.
        edid[127] = (byte) (256 - sum % 256);
        return edid;
    }

    private static int aspect(int width, int height) {
        if (width * 10 == height * 16) return 0;
        if (width * 3 == height * 4) return 1;
        if (width * 4 == height * 5) return 2;
        return 3; // 16:9
    }

    private void detailedTiming(byte[] edid, int o, int[] mode) {
        int hActive = mode[0], vActive = mode[1];
        int hBlank = Math.max(160, hActive / 8), vBlank = Math.max(23, vActive / 30);
        // Blanking is added to get the whole frame. For 1920x1080 at 60, hBlank is 240 and vBlank
        // is 36, so 2160×1116×60/10000 = 14463, stored low byte first.
        long clock10kHz = (long) (hActive + hBlank) * (vActive + vBlank) * mode[2] / 10000;
        edid[o] = (byte) clock10kHz;
        edid[o + 1] = (byte) (clock10kHz >> 8);
        edid[o + 2] = (byte) hActive;
        edid[o + 3] = (byte) hBlank;
        edid[o + 4] = (byte) (((hActive >> 8) << 4) | (hBlank >> 8));
        edid[o + 5] = (byte) vActive;
        edid[o + 6] = (byte) vBlank;
        edid[o + 7] = (byte) (((vActive >> 8) << 4) | (vBlank >> 8));
        edid[o + 8] = 48; // horizontal front porch
        edid[o + 9] = 32; // horizontal sync width
        edid[o + 10] = (byte) ((3 << 4) | 5); // vertical front porch 3, sync 5
        edid[o + 12] = (byte) (widthCm * 10);
        edid[o + 13] = (byte) (heightCm * 10);
        edid[o + 14] = (byte) ((((widthCm * 10) >> 8) << 4) | ((heightCm * 10) >> 8));
        edid[o + 17] = 0x1E; // digital separate sync, both polarities positive
    }

    private static void monitorName(byte[] edid, int o, String name) {
        edid[o + 3] = (byte) 0xFC;
        for (int i = 0; i < 13; i++) {
            // Fills the 13-byte text field with the name, then one 0x0A, then spaces. A name
            // longer than 13 characters is cut off with no 0x0A.
            edid[o + 5 + i] = (byte) (i < name.length() ? name.charAt(i) : (i == name.length() ? 0x0A : 0x20));
        }
    }
}
