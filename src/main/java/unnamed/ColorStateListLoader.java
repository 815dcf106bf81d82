/*
 * Resolves color state lists and drawables for a Context. On API 23 and above it hands the lookup
 * straight to the framework. Below that it first looks in a per-Context cache, then inflates the
 * resource as XML itself, and finally falls back to ContextCompat when the resource is a plain
 * color or inflation fails. The cache is a WeakHashMap from Context to a SparseArray keyed by
 * resource id, guarded by cacheLock. Each entry remembers the Configuration it was inflated under,
 * so a changed configuration forces a fresh inflation.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

public final class ColorStateListLoader
{
    /**
     * Single monitor for every read and write of colorStateListCache, since neither WeakHashMap
     * nor SparseArray synchronizes itself.
     */
    private static final Object cacheLock = new Object();
    /**
     * Weak keys let a Context drop out of the cache once nothing else holds it.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListEntry>> colorStateListCache = new WeakHashMap(0);
    /**
     * One reusable TypedValue per thread, so inflateColorStateList avoids allocating one per call
     * without sharing it across threads.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal();

    public static ColorStateList getColorStateList(Context context, int resId)
    {
        if (Build.VERSION.SDK_INT >= 23)
            return context.getColorStateList(resId);
        else
        {
            ColorStateList colorStateList = getCachedColorStateList(context, resId);
            if (colorStateList != null)
                return colorStateList;
            else
            {
                // Null here means either a plain color value or a parse failure; both skip the
                // cache and reach the ContextCompat call at the end.
                colorStateList = inflateColorStateList(context, resId);
                if (colorStateList != null)
                {
                    SparseArray sparseArray;
                    synchronized (cacheLock)
                    {
                        sparseArray = (SparseArray)colorStateListCache.get(context);
                        if (sparseArray == null)
                        {
                            sparseArray = new SparseArray();
                            colorStateListCache.put(context, sparseArray);
                        }
                        // Only XML-inflated lists are cached; append replaces any entry already
                        // stored for resId, e.g. when two threads inflate the same id at once.
                        sparseArray.append(resId, new ColorStateListEntry(colorStateList, context.getResources().getConfiguration()));
                    }
                    return colorStateList;
                }
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int drawableId)
    {
        return AppCompatDrawableManager.get().getDrawable(context, drawableId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId)
    {
        Resources resources = context.getResources();
        TypedValue typedValue = (TypedValue)typedValueCache.get();
        if (typedValue == null)
        {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }
        // The true flag resolves references, so an id that aliases another resource yields the
        // final value's type.
        resources.getValue(resId, typedValue, true);
        // types 28..31 are plain color values, not XML state lists
        int type = typedValue.type;
        boolean isPlainColor = false;
        if (type >= 28)
        {
            if (typedValue.type <= 31)
                isPlainColor = true;
        }
        if (isPlainColor)
            return null;
        Resources xmlResources = context.getResources();
        XmlResourceParser parser = xmlResources.getXml(resId);
        try
        {
            return ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
        }
        catch (Exception e)
        {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
        return null;
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId)
    {
        synchronized (cacheLock)
        {
            SparseArray<ColorStateListEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0)
            {
                ColorStateListEntry entry = entries.get(resId);
                if (entry != null)
                {
                    // A stale entry is removed, so the caller inflates again and stores a new
                    // entry under the current configuration.
                    if (entry.configuration.equals(context.getResources().getConfiguration()))
                        return entry.colors;
                    else
                        entries.remove(resId);
                }
            }
            return null;
        }
    }

    static final class ColorStateListEntry
    {
        final ColorStateList colors;
        final Configuration configuration;

        ColorStateListEntry(ColorStateList colors, Configuration configuration)
        {
            this.colors = colors;
            this.configuration = configuration;
        }
    }
}
