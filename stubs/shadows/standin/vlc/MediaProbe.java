/*
 * Stand-in for libvlc's demuxer probe (native code of LibVLC, Android-only): reads a media file's
 * MP4 header boxes (moov/mvhd, trak/tkhd, mdia/hdlr) for the length and the tracks a player
 * reports. Nothing is decoded.
 */
package standin.vlc;

import android.net.Uri;

import org.videolan.libvlc.Media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class MediaProbe {
    static final class Track {
        int id;
        int type = Media.Track.Type.Unknown;
        String name = "";
        int width, height;
    }

    long length;
    final List<Track> tracks = new ArrayList<>();

    /** The file or HTTP stream the media names; an IOException when it holds no media header. */
    static MediaProbe of(Uri uri) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : new URL(uri.toString()).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; data.size() < (1 << 20) && (n = in.read(buffer)) > 0; ) data.write(buffer, 0, n);
        }
        MediaProbe probe = new MediaProbe();
        probe.boxes(ByteBuffer.wrap(data.toByteArray()), null);
        if (probe.length <= 0) throw new IOException("no media header in " + uri);
        return probe;
    }

    private void boxes(ByteBuffer b, Track track) {
        while (b.remaining() >= 8) {
            int size = b.getInt();
            String type = fourcc(b);
            if (size < 8 || size - 8 > b.remaining()) return;
            ByteBuffer body = b.slice();
            body.limit(size - 8);
            b.position(b.position() + size - 8);
            int version = body.remaining() > 0 ? body.get(0) : 0;
            switch (type) {
                case "moov":
                case "mdia":
                    boxes(body, track);
                    break;
                case "trak":
                    Track t = new Track();
                    boxes(body, t);
                    if (t.type != Media.Track.Type.Unknown) tracks.add(t);
                    break;
                case "mvhd":
                    body.position(version == 1 ? 20 : 12);
                    long scale = body.getInt();
                    long duration = version == 1 ? body.getLong() : body.getInt() & 0xffffffffL;
                    length = scale > 0 ? duration * 1000 / scale : 0;
                    break;
                case "tkhd":
                    body.position(version == 1 ? 20 : 12);
                    track.id = body.getInt();
                    body.position(body.limit() - 8);
                    track.width = body.getInt() >> 16;
                    track.height = body.getInt() >> 16;
                    break;
                case "hdlr":
                    body.position(8);
                    String handler = fourcc(body);
                    track.type = handler.equals("soun") ? Media.Track.Type.Audio : handler.equals("vide") ? Media.Track.Type.Video
                            : handler.equals("sbtl") || handler.equals("text") ? Media.Track.Type.Text : Media.Track.Type.Unknown;
                    body.position(24);
                    byte[] name = new byte[body.remaining()];
                    body.get(name);
                    track.name = new String(name, StandardCharsets.UTF_8).replaceAll("\u0000.*", "");
                    break;
                default:
            }
        }
    }

    private static String fourcc(ByteBuffer b) {
        byte[] four = new byte[4];
        b.get(four);
        return new String(four, StandardCharsets.ISO_8859_1);
    }
}
