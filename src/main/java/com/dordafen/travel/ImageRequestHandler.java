/*
 * Serves Picasso image requests in one of three modes fixed at construction. Mode 0 loads a file
 * by name from the bundled app_images assets or else from the app's files directory, mode 1 reads
 * content-scheme uris through the ContentResolver, and any other mode decodes Android resources by
 * id or android.resource uri. Picasso asks canHandleRequest before calling load, so the two
 * methods test the same things in each mode. When the request has a target size, resource decoding
 * first reads only the bounds, then picks a power-of-two sample size before the real decode.
 */
package com.dordafen.travel;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dordafen.travel.seoul.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import okio.Okio;
import okio.Source;

public class ImageRequestHandler extends RequestHandler {

	/**
	 * Selects the branch in both methods. The no-argument constructor uses mode 0 and leaves
	 * context null.
	 */
	public final int mode;
	public Context context;

	public ImageRequestHandler() {
		mode = 0;
	}

	public ImageRequestHandler(Context context, int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public boolean canHandleRequest(Request data) {
		switch (mode) {
		case 0: {
			//assets
			String urlString = data.uri.getPath();
			File file = new File(urlString);
			String fileName = file.getName();
			AssetManager assetManager = context.getAssets();
			InputStream inputStream = null;
			int length = 0;
			try {
				inputStream = assetManager.open("app_images/" + fileName);
				// An asset counts only when available() is above zero and below Integer.MAX_VALUE.
				// A missing asset throws and leaves length at 0, so the files directory is checked
				// next.
				length = inputStream.available();
				inputStream.close();
			} catch (IOException e){
			}
			if (length > 0 && length < Integer.MAX_VALUE) {
				return true;
			}
			return (new File(context.getFilesDir().getPath(), fileName)).exists();
		}
		case 1: {
			return "content".equals(data.uri.getScheme());
		}
		default: {
			// Requests carrying a resource id are accepted whatever their uri; otherwise only the
			// android.resource scheme is.
			if (data.resourceId != 0) {
				return true;
			}
			return "android.resource".equals(data.uri.getScheme());
		}
		}
	}

	@Override
	public Result load(Request data, int i) throws IOException {
		switch (mode) {
		case 0: {
			Bitmap bitmap = null;
			InputStream inputStream = null;
			try {
				Bitmap innerBitmap = null;
				String urlString = data.uri.getPath();
				File file = new File(urlString);
				String fileName = file.getName();
				AssetManager assetManager = context.getAssets();
				try {
					inputStream = assetManager.open("app_images/" + fileName);
				} catch (IOException e){

				}
				// This applies the same asset test as canHandleRequest. An unusable asset stream
				// is closed and replaced by a buffered stream on the same file name in the files
				// directory.
				if (inputStream == null || inputStream.available() == 0 || inputStream.available() == Integer.MAX_VALUE) { // if not found in assets
					if (inputStream != null) {
						inputStream.close();
					}
					String path = context.getFilesDir().getPath();
					file = new File(path, fileName);
					inputStream = new FileInputStream(file);
					inputStream = new BufferedInputStream(inputStream);
				}
				innerBitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();

				bitmap = innerBitmap;
			} catch (IOException e){
				e.printStackTrace();
				// If the file is also missing from the files directory, FileInputStream throws
				// FileNotFoundException, so the launcher icon is returned instead of failing the
				// request.
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
			}
			return new Result(bitmap, Picasso.LoadedFrom.DISK);
		}
		case 1: {
			// The content stream is handed to Picasso as an okio Source, and Picasso decodes it.
			Source source = Okio.source(openContentStream(data));
			return new Result(source, Picasso.LoadedFrom.DISK);
		}
		default: {
			int resourceId = data.resourceId;
			Uri uri = data.uri;
			Resources resources;
			// resolve the resources of the package named by the uri
			if (resourceId == 0 && uri != null) {
				String authority = uri.getAuthority();
				if (authority == null) {
					throw new FileNotFoundException("No package provided: " + uri);
				}
				try {
					resources = context.getPackageManager().getResourcesForApplication(authority);
				} catch (PackageManager.NameNotFoundException e) {
					throw new FileNotFoundException("Unable to obtain resources for package: " + uri);
				}
			} else {
				resources = context.getResources();
			}
			// resolve the resource id from the uri's path segments
			int id = data.resourceId;
			if (id == 0 && uri != null) {
				String authority = uri.getAuthority();
				if (authority == null) {
					throw new FileNotFoundException("No package provided: " + uri);
				}
				List<String> pathSegments = uri.getPathSegments();
				if (pathSegments == null || pathSegments.isEmpty()) {
					throw new FileNotFoundException("No path segments: " + uri);
				}
				// A single path segment must be a numeric id. Two segments are read as type then
				// name, so the path /drawable/icon looks up name icon of type drawable in the
				// authority's package.
				if (pathSegments.size() == 1) {
					try {
						id = Integer.parseInt(pathSegments.get(0));
					} catch (NumberFormatException e) {
						throw new FileNotFoundException("Last path segment is not a resource ID: " + uri);
					}
				} else {
					if (pathSegments.size() != 2) {
						throw new FileNotFoundException("More than two path segments: " + uri);
					}
					String type = pathSegments.get(0);
					id = resources.getIdentifier(pathSegments.get(1), type, authority);
				}
			}
			BitmapFactory.Options options = createBitmapOptions(data);
			// Bounds-only options mean the request has a target size. This first decode fills only
			// outWidth and outHeight, and calculateInSampleSize then turns bounds-only off for the
			// real decode below.
			if (options != null && options.inJustDecodeBounds) {
				BitmapFactory.decodeResource(resources, id, options);
				calculateInSampleSize(data.targetWidth, data.targetHeight, options.outWidth, options.outHeight, options, data);
			}
			Bitmap bitmap = BitmapFactory.decodeResource(resources, id, options);
			return new Result(bitmap, Picasso.LoadedFrom.DISK);
		}
		}
	}

	public final InputStream openContentStream(Request data) throws FileNotFoundException {
		ContentResolver contentResolver = context.getContentResolver();
		return contentResolver.openInputStream(data.uri);
	}

	/**
	 * Decode options for the request: bounds only while a target size is set, and the requested
	 * bitmap config; null when neither applies.
	 */
	public static BitmapFactory.Options createBitmapOptions(Request data) {
		boolean justBounds = data.hasSize();
		// Null makes decodeResource use its defaults. purgeable only forces an options object to
		// exist; no option is set for it.
		if (!justBounds && data.config == null && !data.purgeable) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = justBounds;
		if (data.config != null) {
			options.inPreferredConfig = data.config;
		}
		return options;
	}

	/**
	 * The largest power of two that keeps the decoded image at least the target size (a 0 target
	 * side does not limit), then turns bounds-only decoding off.
	 */
	public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, Request data) {
		int sampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// For a 4000x3000 image and a 1000x500 target, the size doubles to 2 (2000x1500) and
			// to 4 (1000x750), then stops because 3000/8=375 is under 500, so inSampleSize is 4.
			// With both targets 0 the last condition keeps it at 1.
			while ((reqHeight == 0 || height / (sampleSize * 2) >= reqHeight)
					&& (reqWidth == 0 || width / (sampleSize * 2) >= reqWidth)
					&& (reqHeight != 0 || reqWidth != 0)) {
				sampleSize *= 2;
			}
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
	}
}
