/*
 * Holds a player's selected tracks, playing flag, position, progress, URL and available track
 * lists, and is Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or every later field is misread. The playing flag is sent as one
 * byte, 1 or 0, and any nonzero byte reads back as true.
 */
package com.dalmenex.lima.data.videoplayer

import android.os.Parcel
import android.os.Parcelable

class MediaState(
  var currentAudioTrack: Int = 0,
  var currentSubtitleTrack: Int = 0,
  var playing: Boolean = false,
  var position: Long = 0,
  var progress: Float = 0f,
  var url: String? = null,
  var currentAudioTracks: MutableList<VideoPlayerTrack>? = null,
  var currentSubtitleTracks: MutableList<VideoPlayerTrack>? = null
) : Parcelable {

  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readLong(),
    parcel.readFloat(),
    parcel.readString(),
    parcel.createTypedArrayList(VideoPlayerTrack.CREATOR),
    parcel.createTypedArrayList(VideoPlayerTrack.CREATOR)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(currentAudioTrack)
    parcel.writeInt(currentSubtitleTrack)
    parcel.writeByte(if (playing) 1 else 0)
    parcel.writeLong(position)
    parcel.writeFloat(progress)
    parcel.writeString(url)
    // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
    // null, so null track lists survive a round trip.
    parcel.writeTypedList(currentAudioTracks)
    parcel.writeTypedList(currentSubtitleTracks)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MediaState> {
    override fun createFromParcel(parcel: Parcel): MediaState {
      return MediaState(parcel)
    }

    override fun newArray(size: Int): Array<MediaState?> {
      return arrayOfNulls(size)
    }
  }
}
