/*
 * Static helpers for image decoding: an argument check, a test for content URIs under the media
 * authority, a size bound, and lookups of an image's orientation or type through a list of Glide
 * header parsers. Both lookups make the stream markable, mark it once, then let each parser read
 * from the mark and rewind it, so parsers are tried in list order and the first definite answer
 * wins.
 */
package app.image;

import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageUtils
{
    public static void checkArgument(boolean flag, String str)
    {
        if (!flag)
        {
            throw new IllegalArgumentException(str);
        }
    }
    public static boolean isMediaStoreUri(Uri uri)
    {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * True only when neither argument is Integer.MIN_VALUE, size is at most 512 and requestedSize
     * at most 384; for example (512, 384) passes, while (513, 100) fails on size.
     */
    public static boolean isWithinBounds(int size, int requestedSize)
    {
        boolean a = size != Integer.MIN_VALUE;
        boolean b = requestedSize != Integer.MIN_VALUE;
        boolean c = size <= 512;

        return a && b && c && requestedSize <= 384;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException
    {
        if (is == null)
        {
            return -1;
        }

        // Parsers must rewind, so a stream without mark support is wrapped in a pooled Glide
        // buffered stream, and the loop reads the wrapper.
        if (!is.markSupported())
        {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);

        int size = parsers.size();

        for (int i = 0; i < size; i++)
        {
            ImageHeaderParser parser = parsers.get(i);

            int orientation = -1;

            try
            {
                orientation = parser.getOrientation(is, byteArrayPool);
            }
            finally
            {
                // Reset in finally so the next parser starts at the mark even if this one throws;
                // the exception still ends the loop.
                is.reset();
            }

            if (orientation != -1)
            {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException
    {
        if (is == null)
        {
            return ImageType.UNKNOWN;
        }

        if (!is.markSupported())
        {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5242880);

        int size = parsers.size();

        for (int i = 0; i < size; i++)
        {
            ImageHeaderParser parser = parsers.get(i);

            ImageType type = ImageType.UNKNOWN;
            try
            {
                type = parser.getType(is);
            }
            finally
            {
                is.reset();
            }

            // Same first-answer rule as getOrientation, with UNKNOWN as the no-answer value; an
            // empty parser list yields UNKNOWN.
            if (type != ImageType.UNKNOWN)
            {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }
}
