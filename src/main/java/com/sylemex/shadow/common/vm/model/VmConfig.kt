/*
 * Holds a VM's service address and its ports, each a fixed default plus one shared offset, and is
 * parcelable so it can pass between Android components. getVmConfig derives every port from the
 * offset. The nested Gson adapter writes only the ip and an offset recomputed from video_port. On
 * reading, it collects alias, ip and an integer, and passes them to getVmConfig with that integer
 * as the offset.
 */
package com.sylemex.shadow.common.vm.model

import android.os.Parcelable

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import kotlinx.android.parcel.Parcelize

@Parcelize
class VmConfig(
        val alias: String,
        val offset: Int,                                      //端口偏移量
        val ip: String,                                       //服务地址
        val audio_port: Int,                                 //音频端口
        val video_port: Int,                                 //视频端口
        val input_port: Int,                                 //输入端口
        val gamepad_port: Int,                               //手柄端口
        val mouse_port: Int,                                 //鼠标端口
        val vmm_port: Int,                                   //虚拟机信息端口
        val control_channel_port: Int                        //控制通道端口
) : Parcelable {

    companion object {

        private const val DEFAULT_AUDIO_PORT: Int = 7030   //音频端口
        private const val DEFAULT_VIDEO_PORT: Int = 7010   //视频端口
        private const val DEFAULT_INPUT_PORT: Int = 7012   //输入端口
        private const val DEFAULT_GAMEPAD_PORT: Int = 7013 //手柄端口
        private const val DEFAULT_MOUSE_PORT: Int = 7020   //鼠标端口
        private const val DEFAULT_VMM_PORT: Int = 7001     //虚拟机信息端口
        private const val DEFAULT_CONTROL_CHANNEL_PORT: Int = 7011     //控制通道端口

        /**
         * Adds offset to each default, so offset 100 gives audio 7130, video 7110, input 7112,
         * gamepad 7113, mouse 7120, vmm 7101 and control 7111.
         */
        fun getVmConfig(alias: String, ip: String, offset: Int): VmConfig {
            return VmConfig(alias,
                    offset,
                    ip,
                    DEFAULT_AUDIO_PORT + offset,
                    DEFAULT_VIDEO_PORT + offset,
                    DEFAULT_INPUT_PORT + offset,
                    DEFAULT_GAMEPAD_PORT + offset,
                    DEFAULT_MOUSE_PORT + offset,
                    DEFAULT_VMM_PORT + offset,
                    DEFAULT_CONTROL_CHANNEL_PORT + offset)
        }
    }


    class GsonTypeAdapter : TypeAdapter<VmConfig>() {
        override fun write(out: JsonWriter, value: VmConfig?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            out.name("ip").value(value.ip)
            // The value is computed as a Long from video_port. A video_port of 7110 writes 100.
            out.name("port_offset").value(value.video_port.toLong() - DEFAULT_VIDEO_PORT)
            out.endObject()
        }

        override fun read(reader: JsonReader): VmConfig? {
            // A JSON null gives a null config, and nextNull consumes that token so the reader
            // stays positioned for what follows.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // Missing keys keep these starting values, so an object with no fields becomes a
            // config with offset 0 and therefore the default ports.
            var alias = ""
            var ip = ""
            var port = 0
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown names are skipped with skipValue, so extra or nested values do not break
                // parsing. A repeated key keeps its last value.
                when (reader.nextName()) {
                    "alias" -> alias = reader.nextString()
                    "ip" -> ip = reader.nextString()
                    "port" -> port = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The number read under "port" becomes the offset, not a port: a "port" of 5 gives
            // video_port 7015.
            return getVmConfig(alias, ip, port)
        }
    }
}
