/*
 * Checks under Robolectric that every id in both R classes points to a resource of the matching
 * type and name, and that chosen resources load. It also checks that a layout inflates with
 * working views and that a styleable reads attribute values back. Each test uses the application's
 * context and Resources fields.
 */
package com.zenbevio.purchasing.googleplay;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.*;
import android.util.*;
import android.view.*;
import android.widget.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void everyIdNamesItsResourceAndLoads() throws Exception {
		for (Class<?> r : new Class<?>[] {com.unity3d.ads.R.class, R.class})
			for (Class<?> type : r.getClasses())
				if (!type.getSimpleName().equals("styleable"))
					for (Field field : type.getFields()) {
						int id = field.getInt(null);
						assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
						// Entry names may contain dots where field names hold underscores, so an
						// entry "Theme.IAPTheme" must match field Theme_IAPTheme.
						assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
					}
		assertFalse(res.getString(R.string.s1).isEmpty());
		// The value is unused; the call only has to find the id without throwing.
		res.getInteger(R.integer.google_play_services_version);
		assertNotNull(context.getDrawable(R.drawable.app_icon));
		XmlResourceParser paths = res.getXml(R.xml.file_paths);
		// next leaves the document start and nextTag skips whitespace to the root tag; the second
		// nextTag reaches its first child.
		paths.next();
		paths.nextTag();
		assertEquals("paths", paths.getName());
		paths.nextTag();
		assertEquals("files", paths.getAttributeValue(null, "name"));
		for (int style : new int[] {R.style.Theme_IAPTheme, R.style.VrActivityTheme, R.style.UnityThemeSelector}) {
			Resources.Theme theme = res.newTheme();
			theme.applyStyle(style, true);
			// This is true only if the style, with its parents, resolves windowBackground.
			assertTrue(theme.resolveAttribute(android.R.attr.windowBackground, new TypedValue(), true));
		}
	}

	@Test
	public void ratingDialogHoldsItsViews() {
		View dialog = LayoutInflater.from(context).inflate(R.layout.rating_dialog, null);
		((TextView) dialog.findViewById(R.id.textView)).setText("Rate us");
		RatingBar bar = dialog.findViewById(R.id.ratingBar);
		bar.setRating(4);
		assertEquals(4f, bar.getRating(), 0f);
	}

	@Test
	public void adsAttrsReadThroughTheStyleable() {
		adsAttrs(R.styleable.AdsAttrs, R.styleable.AdsAttrs_adSize, R.styleable.AdsAttrs_adSizes, R.styleable.AdsAttrs_adUnitId);
		adsAttrs(com.unity3d.ads.R.styleable.AdsAttrs, com.unity3d.ads.R.styleable.AdsAttrs_adSize,
				com.unity3d.ads.R.styleable.AdsAttrs_adSizes, com.unity3d.ads.R.styleable.AdsAttrs_adUnitId);
	}

	private void adsAttrs(int[] styleable, int adSize, int adSizes, int adUnitId) {
		// Both calls build the set from R.attr ids, so the second passes only if its styleable
		// lists those same ids; adSizes is never set, so hasValue must be false.
		TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), styleable);
		assertEquals("BANNER", a.getString(adSize));
		assertEquals("unit", a.getString(adUnitId));
		assertFalse(a.hasValue(adSizes));
	}
}
