/*
 * Wraps an OkHttp RequestBody and reports how much of it has been written. Content type and length
 * come from the wrapped body. While OkHttp writes the request, each chunk passing through the sink
 * raises onProgress with the percentage written so far, and onDone follows with the total length
 * once the body is fully written. A null listener sends the body without reporting.
 */
package com.velvotia.handpaintcad.Upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final ProgressListener mProgressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        mRequestBody = requestBody;
        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long longTotal = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            private long mLongWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mLongWritten += byteCount;
                // Example: 2048 of 8192 bytes written reports 25.
                if (mProgressListener != null) {
                    mProgressListener.onProgress((int) (mLongWritten * 100 / longTotal));
                }
            }
        });
        mRequestBody.writeTo(bufferedSink);
        bufferedSink.flush();
        if (mProgressListener != null) {
            mProgressListener.onDone(longTotal);
        }
    }
}
