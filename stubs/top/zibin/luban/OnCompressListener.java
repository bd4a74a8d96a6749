// Stand-in for the Luban image compression library: the compression callback, written from this project's calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called on the main thread before compression starts. */
    void onStart();

    /** Called on the main thread with the compressed file. */
    void onSuccess(File file);

    /** Called on the main thread when the file cannot be read or written. */
    void onError(Throwable e);
}
