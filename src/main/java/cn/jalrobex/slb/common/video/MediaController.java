/*
 * convertVideo opens the source with MediaExtractor and configures a decoder for the first video
 * track and an AVC encoder. transcode then drives extractor, decoder, copyImage, encoder and muxer
 * in one polling loop, and copyTrack afterwards appends the first audio track's samples unchanged.
 * Muxer tracks are added, and the muxer is started, only when the encoder reports its output
 * format, so the audio track is registered in that same step. Codecs, extractor and muxer are
 * released in a finally, and the output file is deleted unless both tracks were written. The
 * shared instance holds no fields of its own.
 */
package cn.jalrobex.slb.common.video;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import cn.jalrobex.slb.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Compresses a video before upload: the picture is decoded and encoded again as H.264 at a lower
 * bit rate (same size), the sound is copied as it is, into an mp4 in FileUtils.VIDEO_FOLDER.
 * Any failure throws, and the callers then upload the original file.
 */
public class MediaController {

    /**
     * 10,000 microseconds, so each dequeue waits at most 10 ms before the loop moves on to the
     * next stage.
     */
    private static final long TIMEOUT_US = 10000;
    /**
     * Upper bound for the output bit rate: 2,000,000 bits per second.
     */
    private static final int MAX_BIT_RATE = 2000000;
    /**
     * volatile lets the double-checked getInstance publish a fully constructed object to other
     * threads.
     */
    private static volatile MediaController instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer one from creating two objects.
     */
    public static MediaController getInstance() {
        if (instance == null) {
            synchronized (MediaController.class) {
                if (instance == null) {
                    instance = new MediaController();
                }
            }
        }
        return instance;
    }

    /** Returns the path of the compressed copy of the video at path. */
    public String convertVideo(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        int videoIndex = -1, audioIndex = -1;
        // Only the first track of each kind is kept. Later video or audio tracks are ignored, and
        // tracks without a MIME type are skipped.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime == null) continue;
            if (videoIndex < 0 && mime.startsWith("video/")) videoIndex = i;
            if (audioIndex < 0 && mime.startsWith("audio/")) audioIndex = i;
        }
        // The extractor is released here because the finally below does not cover this early exit.
        if (videoIndex < 0) {
            extractor.release();
            throw new IOException("no video track: " + path);
        }
        MediaFormat inFormat = extractor.getTrackFormat(videoIndex);
        MediaFormat audioFormat = audioIndex >= 0 ? extractor.getTrackFormat(audioIndex) : null;
        int width = inFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The rate is half the source rate, capped at MAX_BIT_RATE. For example, a 10,000,000
        // source gives min(5,000,000, 2,000,000) = 2,000,000, and a 3,000,000 source gives
        // 1,500,000. Without the key, the cap itself is used.
        int bitRate = inFormat.containsKey(MediaFormat.KEY_BIT_RATE)
                ? Math.min(inFormat.getInteger(MediaFormat.KEY_BIT_RATE) / 2, MAX_BIT_RATE) : MAX_BIT_RATE;
        // The rate falls back to 30 frames per second when the track states none.
        int frameRate = inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;

        // The folder must exist before MediaMuxer creates the file. The current time in
        // milliseconds makes the file name.
        FileUtils.createApplicationFolder();
        File out = new File(FileUtils.VIDEO_FOLDER, "VID_" + System.currentTimeMillis() + ".mp4");
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Rotation is passed to the muxer as a hint; the pixels are not turned, because frames are
        // re-encoded at the source width and height.
        if (inFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            muxer.setOrientationHint(inFormat.getInteger(MediaFormat.KEY_ROTATION));
        }

        MediaCodec decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
        // Asking for the flexible YUV 4:2:0 format lets getOutputImage return the three-plane
        // Image that copyImage expects.
        inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        decoder.configure(inFormat, null, null, 0);
        MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // One key frame each second.
        outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // ok turns true only after both tracks are written. The finally reads it to decide whether
        // to delete the partial file.
        boolean ok = false;
        try {
            decoder.start();
            encoder.start();
            // Only the video track is selected, so the samples transcode reads are all video.
            extractor.selectTrack(videoIndex);
            int[] tracks = transcode(extractor, decoder, encoder, muxer, audioFormat);
            // tracks[1] is set only when there was an audio format and the muxer started. The
            // extractor sits at the end of the stream after transcode, so it is switched to the
            // audio track and rewound to 0 before copying.
            if (tracks[1] >= 0) {
                extractor.unselectTrack(videoIndex);
                extractor.selectTrack(audioIndex);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                copyTrack(extractor, muxer, tracks[1]);
            }
            ok = true;
        } finally {
            decoder.release();
            encoder.release();
            extractor.release();
            // stop throws IllegalStateException if the muxer was never started, for example after
            // a failure before the encoder reported its format. Catching it lets release and the
            // file deletion still run.
            try {
                muxer.stop();
            } catch (IllegalStateException ignored) {
                // never started: nothing was written
            }
            muxer.release();
            if (!ok) {
                out.delete();
            }
        }
        // This is reached only on success. Otherwise the exception propagates after the cleanup.
        return out.getPath();
    }

    /** Runs the picture through decoder and encoder; returns {video track, audio track}. */
    private int[] transcode(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder,
                            MediaMuxer muxer, MediaFormat audioFormat) {
        // decInfo must outlive one loop turn, because a decoded buffer can wait in pending until
        // the encoder has an input buffer free.
        MediaCodec.BufferInfo decInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int[] tracks = {-1, -1};
        // pending is the index of a decoded output buffer not yet handed to the encoder, or -1 if
        // there is none.
        int pending = -1;
        boolean inputDone = false, decodeDone = false, encodeDone = false;
        // Each turn, every stage moves at most one buffer. The loop ends only when the encoder
        // emits end of stream.
        while (!encodeDone) {
            if (!inputDone) {
                int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                    // A negative size means the track is exhausted. An empty buffer flagged as end
                    // of stream is queued so the decoder flushes its remaining frames.
                    if (size < 0) {
                        decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decodeDone) {
                // Math.max folds every negative info code from dequeueOutputBuffer to -1, meaning
                // nothing is pending.
                if (pending < 0) {
                    // Format changes need nothing: frames are read through Image.
                    pending = Math.max(decoder.dequeueOutputBuffer(decInfo, TIMEOUT_US), -1);
                }
                // A decoded frame waits until the encoder has room for it.
                int encIn = pending >= 0 ? encoder.dequeueInputBuffer(TIMEOUT_US) : -1;
                if (encIn >= 0) {
                    // The end-of-stream flag of the decoded buffer is forwarded unchanged to the
                    // encoder input.
                    boolean end = (decInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    int flags = end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
                    // Frames with data are copied plane by plane through Image. An empty buffer,
                    // such as one that only carries end of stream, is queued empty so its flag
                    // still reaches the encoder.
                    if (decInfo.size > 0) {
                        Image frame = decoder.getOutputImage(pending);
                        Image target = encoder.getInputImage(encIn);
                        copyImage(frame, target);
                        frame.close();
                        // This is the byte count of a 4:2:0 frame. For example, 1280×720 gives
                        // 921,600 + 460,800 = 1,382,400 bytes.
                        int size = target.getWidth() * target.getHeight() * 3 / 2;
                        encoder.queueInputBuffer(encIn, 0, size, decInfo.presentationTimeUs, flags);
                    } else {
                        encoder.queueInputBuffer(encIn, 0, 0, decInfo.presentationTimeUs, flags);
                    }
                    // The decoder buffer goes back only after its contents reach the encoder
                    // input. It is not rendered, since no surface was configured.
                    decoder.releaseOutputBuffer(pending, false);
                    pending = -1;
                    decodeDone = end;
                }
            }
            int encOut = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // The muxer needs all its tracks before start, so audio is added here together with
            // video. Samples seen before this point are skipped because tracks[0] is still -1.
            if (encOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                tracks[0] = muxer.addTrack(encoder.getOutputFormat());
                if (audioFormat != null) {
                    tracks[1] = muxer.addTrack(audioFormat);
                }
                muxer.start();
            } else if (encOut >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(encOut);
                // Codec config buffers are not written as samples, and empty buffers are skipped
                // too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && tracks[0] >= 0) {
                    muxer.writeSampleData(tracks[0], data, info);
                }
                encoder.releaseOutputBuffer(encOut, false);
                // An output buffer flagged as end of stream ends the loop.
                encodeDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            }
        }
        // tracks[1] stays -1 when there was no audio format.
        return tracks;
    }

    /**
     * Copies every remaining sample of the selected track unchanged, keeping each sample's time
     * stamp and flags.
     */
    private static void copyTrack(MediaExtractor extractor, MediaMuxer muxer, int track) {
        // One buffer is reused for every sample, since readSampleData writes from offset 0 and
        // info tells the muxer how many bytes to take.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }

    /** Copies the Y, U and V planes of a YUV 4:2:0 frame, whatever the strides. */
    private static void copyImage(Image src, Image dst) {
        // The smaller width and height are used, so neither image's buffer is read or written past
        // its frame.
        int width = Math.min(src.getWidth(), dst.getWidth());
        int height = Math.min(src.getHeight(), dst.getHeight());
        Image.Plane[] from = src.getPlanes();
        Image.Plane[] to = dst.getPlanes();
        // Plane 0 is Y at full size, and planes 1 and 2 are chroma at half width and half height.
        // For example, 1280×720 gives 640×360 chroma planes.
        for (int p = 0; p < 3; p++) {
            int w = p == 0 ? width : width / 2;
            int h = p == 0 ? height : height / 2;
            ByteBuffer in = from[p].getBuffer();
            ByteBuffer out = to[p].getBuffer();
            int inPixel = from[p].getPixelStride(), outPixel = to[p].getPixelStride();
            int inRow = from[p].getRowStride(), outRow = to[p].getRowStride();
            byte[] row = new byte[w];
            for (int y = 0; y < h; y++) {
                // When both planes are packed (pixel stride 1), whole rows are copied in bulk from
                // each plane's row-stride offset.
                if (inPixel == 1 && outPixel == 1) {
                    in.position(y * inRow);
                    in.get(row, 0, w);
                    out.position(y * outRow);
                    out.put(row, 0, w);
                } else {
                    // Otherwise, for example with interleaved chroma at pixel stride 2, bytes are
                    // copied one at a time by absolute index, which leaves the buffer positions
                    // alone.
                    for (int x = 0; x < w; x++) {
                        out.put(y * outRow + x * outPixel, in.get(y * inRow + x * inPixel));
                    }
                }
            }
        }
    }
}
