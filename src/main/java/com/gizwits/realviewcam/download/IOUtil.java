package com.gizwits.realviewcam.download;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /**
     * Closes each stream; null entries are skipped and close failures ignored.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
