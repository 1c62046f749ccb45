/*
 * Fetches theme categories from the server's category endpoint with Retrofit on a new thread and
 * hands them to a listener through the handler shared by all loaders. One lazily created instance
 * keeps a synchronized cache of the last fetched list. The inherited skip flag, true by default,
 * decides whether loadCategories fetches again or answers with a copy of that cache. Every
 * listener callback is posted through sHandler, so it runs on that handler's thread rather than
 * the fetch thread.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.ThemeCategory;
import com.rallario.acetheme.javabeans.ThemeCategoryData;
import com.rallario.acetheme.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.GET;

public class ThemeCategoryLoader extends ThemeLoader {
	private static volatile ThemeCategoryLoader singleInstance;
	List<ThemeCategory> mCategoryCache = Collections.synchronizedList(new ArrayList<ThemeCategory>());

	private ThemeCategoryLoader() {

	}

	private List<ThemeCategory> getCategoryCache() {
		return mCategoryCache;
	}

	/**
	 * The volatile field lets the unlocked first check see a fully built instance, and the second
	 * check inside the lock stops two threads that both saw null from each creating one.
	 */
	public static ThemeCategoryLoader getInstance() {
		if (null == singleInstance) {
			synchronized (ThemeCategoryLoader.class) {
				if (null == singleInstance) {
					singleInstance = new ThemeCategoryLoader();
				}
			}
		}
		return singleInstance;
	}

	final void notifyCategoryLoaded(final List<ThemeCategory> list,
			final OnCategoryLoadedListener l) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onCategoryLoaded(list);
			}
		});
	}

	public void loadCategories(final OnCategoryLoadedListener l) {
		// The network path runs while skipping is on or the cache is empty, so with default
		// settings every call fetches.
		if (mSkipCache || getCategoryCache().size() <= 0) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					try {
						RestAdapter adapter = new RestAdapter.Builder()
								.setServer(SERVER).build();
						ThemeCategoryService service = adapter
								.create(ThemeCategoryService.class);
						ThemeCategoryData body = service.getThemeCategories();

						for (ThemeCategory category : body.content) {
							// Server preview paths are made absolute, e.g. "/p/a.png" becomes
							// SERVER + "/p/a.png".
							category.preview = SERVER + category.preview;
						}
						// The listener gets the response list itself; the clear and refill below
						// run under the list's own lock, which the cache-hit copy also takes, so a
						// copy sees the old or new contents, never a half-filled list.
						notifyCategoryLoaded(body.content, l);
						synchronized (mCategoryCache) {
							mCategoryCache.clear();
							mCategoryCache.addAll(body.content);
						}
					} catch (Exception e) {
						// Any failure here, including a network or parse error, reaches the
						// listener as null, so callers must treat null as an error.
						L.e("caught exception while loading categories");
						e.printStackTrace();
						sHandler.post(new Runnable() {
							@Override
							public void run() {
								l.onCategoryLoaded(null);
							}
						});
					}
				}
			};
			Thread t = new Thread(r);
			t.start();
		} else {
			// On a cache hit the listener receives a snapshot copy of the cache list.
			notifyCategoryLoaded(new ArrayList<ThemeCategory>(mCategoryCache), l);
		}
	}

	public static interface ThemeCategoryService {
		@GET("/theme/category")
		ThemeCategoryData getThemeCategories();
	}

	/**
	 * Themes are not loaded here; the listener is never called.
	 */
	@Override
	public void loadThemes(int p, int s, OnThemeLoadedListener l) {

	}

}
