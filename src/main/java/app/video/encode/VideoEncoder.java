package app.video.encode;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.app.main.media.YuvConverter;
import com.app.main.storage.StorageConfig;
import com.tools.core.util.FileUtils;
import com.tools.core.util.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.nio.ByteBuffer;

public final class VideoEncoder {
    @NotNull
    private final MediaCodec mediaCodec;
    @NotNull
    private final MediaMuxer mediaMuxer;
    private final int width;
    private final int height;
    @NotNull
    private final String videoPath;
    public static final Companion Companion = new Companion(null);
    private static final long TIMEOUT_USEC = 0;
    private int trackIndex = -1;
    private int inputColorFormat = -1;
    private long startTime = System.currentTimeMillis();
    private boolean muxerStarted;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public VideoEncoder(@NotNull MediaCodec mediaCodec, @NotNull MediaMuxer mediaMuxer, @NotNull String videoPath, int width, int height) {
        this.mediaCodec = mediaCodec;
        this.mediaMuxer = mediaMuxer;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
    }

    // Moves encoded output into the muxer; with isEnd it keeps polling until end of stream.
    private final void drainEncoder(boolean isEnd) {
        ByteBuffer outputBuffer;
        if (isEnd) {
            try {
                this.mediaCodec.signalEndOfInputStream();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        while (true) {
            int outputBufferIndex = this.mediaCodec.dequeueOutputBuffer(this.bufferInfo, TIMEOUT_USEC);
            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (isEnd) {
                    Logger.Companion.log(this, "no output available, spinning to await EOS");
                    continue;
                }
                return;
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (this.muxerStarted) {
                    throw new RuntimeException("音视频混合已经开始，不允许中途改变格式");
                }
                this.trackIndex = this.mediaMuxer.addTrack(this.mediaCodec.getOutputFormat());
                this.mediaMuxer.start();
                this.muxerStarted = true;
                continue;
            } else if (outputBufferIndex < 0) {
                Logger.Companion.log(this, "unexpected result from encoder.dequeueOutputBuffer: " + outputBufferIndex);
                continue;
            } else {
                outputBuffer = this.mediaCodec.getOutputBuffer(outputBufferIndex);
                if (outputBuffer != null) {
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Logger.Companion.log(this, "ignoring BUFFER_FLAG_CODEC_CONFIG");
                        this.bufferInfo.size = 0;
                    }

                    if (this.bufferInfo.size != 0) {
                        if (!this.muxerStarted) {
                            throw new RuntimeException("音视频混合还未开启");
                        }
                        outputBuffer.position(this.bufferInfo.offset);
                        outputBuffer.limit(this.bufferInfo.offset + this.bufferInfo.size);
                        try {
                            this.mediaMuxer.writeSampleData(this.trackIndex, outputBuffer, this.bufferInfo);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.Companion.log(this, "Too many frames");
                        }
                    }
                    this.mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.Companion.log(this, "reached end of stream unexpectedly");
                        return;
                    }
                } else {
                    throw new RuntimeException("getOutputBuffer(" + outputBufferIndex + ") was return null");
                }
            }
        }
    }

    public static void drainEncoder$default(VideoEncoder videoEncoder, boolean isEnd, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isEnd = false;
        }
        videoEncoder.drainEncoder(isEnd);
    }

    private final void configureEncoder() {
        MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
        videoFormat.setInteger("color-format", YuvConverter.INSTANCE.getColorFormat());
        videoFormat.setInteger("bitrate", this.width * this.height * 8 * 2);
        videoFormat.setInteger("frame-rate", 20);
        videoFormat.setInteger("i-frame-interval", 1);
        this.mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        int colorFormat = this.mediaCodec.getInputFormat().getInteger("color-format");
        // Only planar and semi-planar YUV420 input is supported
        boolean unsupported = colorFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        if (unsupported) {
            unsupported = colorFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }

        this.inputColorFormat = unsupported ? -1 : colorFormat;
        Logger.Companion.log(this, "inputColorFormat " + this.inputColorFormat);
        if (this.inputColorFormat != -1) return;
        throw new RuntimeException("mediacodec不支持YUV420颜色空间啊，小老弟");
    }

    public final void encodeFrame(@NotNull final byte[] data, final long receiveTime) {
        long presentationTimeUs = (receiveTime - this.startTime) * 1000;
        if (presentationTimeUs < 0) return;
        while (true) {
            final int dequeueInputBuffer = this.mediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            if (dequeueInputBuffer >= 0) {
                final ByteBuffer inputBuffer = this.mediaCodec.getInputBuffer(dequeueInputBuffer);
                if (inputBuffer != null) {
                    inputBuffer.clear();
                    inputBuffer.put(data);
                    this.mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, data.length, presentationTimeUs, 0);
                    drainEncoder$default(this, false, 1, null);
                    return;
                }
            }
        }
    }

    @Nullable
    public final byte[] bitmapToFrame(@NotNull Bitmap bitmap) {
        int inputColorFormat = this.inputColorFormat;
        if (inputColorFormat == -1) return null;
        return YuvConverter.INSTANCE.convertBitmap(inputColorFormat, bitmap);
    }

    public final void release() {
        try {
            this.mediaCodec.stop();
            this.mediaCodec.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            this.mediaMuxer.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.mediaMuxer.release();
        }
    }

    public final long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void signalEndOfStream() {
        long presentationTimeUs = (System.currentTimeMillis() - this.startTime) * 1000;
        // Waits for a free input buffer, so the end of stream is queued even while the encoder holds them all
        int dequeueInputBuffer = this.mediaCodec.dequeueInputBuffer(-1L);
        if (dequeueInputBuffer >= 0) {
            this.mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drainEncoder(true);
        }
    }

    public final void start() {
        configureEncoder();
        this.startTime = System.currentTimeMillis();
        this.mediaCodec.start();
    }

    @NotNull
    public final MediaCodec getMediaCodec() {
        return this.mediaCodec;
    }

    @NotNull
    public final MediaMuxer getMediaMuxer() {
        return this.mediaMuxer;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @NotNull
    public final String getVideoPath() {
        return this.videoPath;
    }

    public final int getWidth() {
        return this.width;
    }

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final VideoEncoder create(@NotNull String videoName, int width, int height) {
            VideoEncoder videoEncoder = null;
            try {
                FileUtils fileHelper = FileUtils.INSTANCE;
                StorageConfig.Paths dirs = StorageConfig.Paths.INSTANCE;
                fileHelper.ensureDir(dirs.getRootDir());
                final String videoPath = dirs.getVideoPath(videoName);
                File file = new File(videoPath);
                fileHelper.deleteFile(file);
                if (fileHelper.createFile(videoPath) == null) {
                    return null;
                }
                MediaCodec mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                MediaMuxer mediaMuxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                videoEncoder = new VideoEncoder(mediaCodec, mediaMuxer, videoPath, width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return videoEncoder;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
