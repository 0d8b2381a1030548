/*
 * Holds three separate jobs behind two Object fields whose contents depend on the constructor. The
 * Gson constructor sets up JSON body conversion. The no-argument constructor sets up two point
 * lists for collectNearby. The Context constructor sets up a preference key and a
 * SharedPreferences object for readKeyset. Each method casts the fields to the types it needs, so
 * it works only on an instance built by the matching constructor. The static helpers check a point
 * list for a nearby point without touching the fields.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import converter.BodyConverter;
import util.io.CommonUtils;
import http.ContentSource;
import http.ContentType;
import text.CharsetDefaults;

/**
 * Reads a keyset from a SharedPreferences key value pair, converts JSON content
 * with a type adapter and collects points near a given point.
 */
public final class SharedPrefKeysetReader implements BodyConverter {

    /**
     * Holds the TypeAdapter, the horizontal match list or the preference key, depending on the
     * constructor.
     */
    public final Object keysetName;
    /**
     * Holds the Gson instance, the vertical match list or the SharedPreferences object, depending
     * on the constructor.
     */
    public final Object prefs;

    public SharedPrefKeysetReader(Gson gson, TypeAdapter adapter) {
        prefs = gson;
        keysetName = adapter;
    }

    public SharedPrefKeysetReader() {
        keysetName = new ArrayList<>();
        prefs = new ArrayList<>();
    }

    public SharedPrefKeysetReader(Context context, String keysetName, String prefFileName) {
        // A null key is rejected here instead of failing later in readKeyset.
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        this.keysetName = keysetName;
        Context applicationContext = context.getApplicationContext();
        // A null file name selects the default preferences; otherwise a private preference file of
        // that name is opened.
        if (prefFileName == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        } else {
            prefs = applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Fills each list with at most one point. The first list gets the first valid point within 20
     * of endPoint horizontally, and the second gets the first within 20 vertically. Both lists are
     * cleared first, so a list stays empty when no point matches.
     */
    public final void collectNearby(CGPoint startPoint, CGPoint endPoint, List pointModels) {
        ((ArrayList) keysetName).clear();
        for (PointModel pointModel : (List<PointModel>) pointModels) {

            CGPoint point = pointModel.getPosition();
            if ((isValidPoint(point, startPoint) && point.isInHorizontalRange(endPoint, 20))) {
                ((ArrayList) keysetName).add(point);
                // Stopping at the first match keeps list order deciding which point wins.
                break;
            }
        }
        ((ArrayList) prefs).clear();
        for (PointModel pointModel : (List<PointModel>) pointModels) {
            CGPoint point = pointModel.getPosition();
            if ((isValidPoint(point, startPoint) && point.isInVerticalRange(endPoint, 20))) {
                ((ArrayList) prefs).add(point);
                break;
            }
        }
    }

    /**
     * A point counts only if it differs from the start point and is not (0,0).
     */
    public static boolean isValidPoint(CGPoint point, CGPoint startPoint) {
        return !point.equals(startPoint) && !point.equals(0.0f, 0.0f);
    }

    /**
     * Reports whether any valid point lies within the wider tolerance of 50 horizontally from
     * endPoint. An empty list gives false.
     */
    public static boolean hasNearbyHorizontal(CGPoint startPoint, CGPoint endPoint, List pointModels) {
        for (PointModel pointModel : (List<PointModel>) pointModels) {
            CGPoint point = pointModel.getPosition();
            if ((isValidPoint(point, startPoint) && point.isInHorizontalRange(endPoint, 50)))

            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the horizontal check, but uses the vertical range test.
     */
    public static boolean hasNearbyVertical(CGPoint startPoint, CGPoint endPoint, List pointModels) {
        for (PointModel pointModel : (List<PointModel>) pointModels) {
            CGPoint point = pointModel.getPosition();
            if ((isValidPoint(point, startPoint) && point.isInVerticalRange(endPoint, 50)))

            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object convert(Object input) throws IOException {
        ContentSource inputStream = (ContentSource) input;
        Gson gson = (Gson) prefs;
        ContentSource.ContentReader charReader = inputStream.reader;
        // The new reader is stored back on the source, so a later convert on the same source
        // reuses it instead of wrapping the stream again.
        if (charReader == null) {
            // charset of the content type, falling back to the default charset
            ContentType contentType;
            Charset charset;
            charReader = new ContentSource.ContentReader(inputStream.source(),
                    (charset = (contentType = inputStream.contentType()) == null
                            ? null
                            : contentType.charset(CharsetDefaults.defaultCharset)) == null
                            ? CharsetDefaults.defaultCharset
                            : charset);
            inputStream.reader = charReader;
        }
        JsonReader jsonReader = gson.newJsonReader(charReader);
        Object result;
        try {
            result = ((TypeAdapter) keysetName).read(jsonReader);
            // A value followed by more tokens is rejected, so a body must hold exactly one JSON
            // value.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The source is closed on both success and failure, including when the
            // trailing-content check throws.
            inputStream.close();
        }
        return result;
    }

    /**
     * Reads the stored hex string for the key and decodes it to bytes. A missing value raises
     * FileNotFoundException.
     */
    public final byte[] readKeyset() throws CharConversionException, FileNotFoundException {
        Object keysetName2 = this.keysetName;
        try {
            // getString throws ClassCastException when the stored value is not a string. That, and
            // an IllegalArgumentException from decoding, both become CharConversionException in
            // the catch below.
            String keysetHex = ((SharedPreferences) prefs).getString((String) keysetName2, null);
            if (keysetHex == null) {
                throw new FileNotFoundException(
                        String.format("can't read keyset; the pref " + "value %s does not exist",
                                (String) keysetName2));
            }
            return CommonUtils.hexToBytes(keysetHex);
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new CharConversionException(String.format("can't read keyset; the pref value %s is "
                    + "not a valid hex string", (String) keysetName2));
        }
    }
}
