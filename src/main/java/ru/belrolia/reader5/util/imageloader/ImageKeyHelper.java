package ru.belrolia.reader5.util.imageloader;

public class ImageKeyHelper
{
    private static final boolean IS_SHOW_LOG = false;

    //using this member in thread safe method
    private static StringBuilder sStrBld = new StringBuilder();

    private ImageKeyHelper()
    {
    }

    /**
     * Builds a pure key for an image: the key is split on '?' and '&amp;',
     * components starting with '_' are dropped, the rest is joined again
     * and the hash code of the result is returned.
     *
     * @param imageKey full image key
     * @return pure key for image
     */
    public static synchronized String extractPureImageKey(String imageKey)
    {
        if (imageKey == null)
            return "";

        // Example: "a.jpg?w=10&_t=5&h=20" splits into "a.jpg", "w=10", "_t=5", "h=20"; "_t=5" is
        // dropped, giving "a.jpg?w=10&h=20".
        final String[] splitedts = imageKey.split("[?&]");

        boolean isFirst = true;
        boolean isFirstAmp = false;

        // Clears what the previous call left in the shared buffer.
        sStrBld.delete(0, sStrBld.length());

        for (String splited : splitedts)
        {
            if (splited.startsWith("_"))
            {
                continue;
            }
            // The first kept part gets no separator, the second gets '?' and every later one gets
            // '&', whatever separator was there before.
            if (isFirst)
            {
                isFirst = false;
            } else if (isFirstAmp)
            {
                sStrBld.append("&");
            } else
            {
                sStrBld.append("?");
                isFirstAmp = true;
            }


            sStrBld.append(splited);

        }
        // The key becomes a decimal hashCode string, so two different keys can collide on the same
        // value.
        return String.valueOf(sStrBld.toString().hashCode());
    }
}
