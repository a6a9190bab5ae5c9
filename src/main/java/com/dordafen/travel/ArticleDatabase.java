/*
 * Wraps a prebuilt SQLite database of place articles that ships in the app's assets. On first use
 * the asset (plain, .zip or .gz) is copied into the app's databases directory, opened read-write
 * and brought to the target version by running upgrade SQL scripts from assets. Every query and
 * write goes through getReadDatabase or getWriteDatabase, which share one cached connection in
 * cachedReadDatabase and use the initializing flag to block re-entry. The public wrappers retry a
 * failed call once after closeDatabase drops the cached connection. Query rows become PlaceItem
 * objects whose title and visibility come from the localized columns chosen by languageSuffix,
 * with a fallback to the English columns.
 */
package com.dordafen.travel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Location;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper.SQLiteAssetException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SQLiteOpenHelper overrides of getReadableDatabase, getWritableDatabase and close are routed
 * to this class's own connection handling, and onCreate, onConfigure and onDowngrade do nothing.
 */
public final class ArticleDatabase extends SQLiteOpenHelper
{
  public final Context context;

  public final String assetPath;
  public final String databaseDirectory;
  public final String databaseName;
  public final int databaseVersion;
  public final String upgradeScriptFormat;

  /**
   * The single shared connection, read-write or read-only; getWriteDatabase also stores its
   * read-write handle here, and closeDatabase closes it and sets it to null.
   */
  public SQLiteDatabase cachedReadDatabase = null;
  /**
   * True while getReadDatabase or getWriteDatabase is opening the file; a nested open or a
   * closeDatabase call during that time throws IllegalStateException.
   */
  public boolean initializing = false;
  /**
   * Appended to show and title to pick localized columns, e.g. "_de" selects show_de and title_de;
   * setLanguage replaces it.
   */
  public String languageSuffix = null;
  /**
   * An existing file whose version is non-zero and below this value is replaced from assets
   * instead of being upgraded.
   */
  public int minimumVersion = 0;

  public ArticleDatabase(Context context)
  {
    // The name and version given to the superclass match the fields set below; version 1 is both
    // the target and the minimum, so a file already at version 1 runs no upgrade scripts.
    super(context, "articles.db", null, 1);

    this.context = context;
    databaseName = "articles.db";
    databaseVersion = 1;
    assetPath = "databases/" + databaseName;
    databaseDirectory = context.getApplicationInfo().dataDir + "/databases";
    // Two %s slots take the from and to versions, e.g. 1 and 2 give
    // databases/articles.db_upgrade_1-2.sql.
    upgradeScriptFormat = "databases/" + databaseName + "_upgrade_%s-%s.sql";
    languageSuffix = "_en";
    minimumVersion = 1;

    MyApplication app = ((MyApplication)context.getApplicationContext());
  }

  /**
   * On any exception the cached connection is closed and the query runs once more; if that second
   * attempt also fails, its exception reaches the caller.
   */
  public final String getArticleJson(String id)
  {
    try { return queryArticleJson(id); } catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      return queryArticleJson(id);
    }
  }

  /**
   * Same single retry after closeDatabase as getArticleJson.
   */
  public final PlaceItem getArticle(String id)
  {
    try { return queryArticle(id); } catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      return queryArticle(id);
    }
  }

  /**
   * Same single retry after closeDatabase as getArticleJson.
   */
  public final String readDataValue(String key)
  {
    try { return queryDataValue(key); } catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      return queryDataValue(key);
    }
  }

  /**
   * Uses replace (SQLite INSERT OR REPLACE), so a row that conflicts on a unique key is
   * overwritten rather than failing.
   */
  public final void saveArticle(JSONObject article)
  {
    SQLiteDatabase database;

    try
    {
      database = getWriteDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getWriteDatabase();
    }

    ContentValues values = new ContentValues();

    // Every field read here except 4sq is required: a missing key throws JSONException, which is
    // only printed, so nothing is written for that article.
    try
    {
      values.put("id", Integer.valueOf(article.getInt("id")));
      values.put("show", Integer.valueOf(article.getInt("show")));
      values.put("show_en", Integer.valueOf(article.getInt("show_en")));
      values.put("show_de", Integer.valueOf(article.getInt("show_de")));
      values.put("show_fr", Integer.valueOf(article.getInt("show_fr")));
      values.put("show_es", Integer.valueOf(article.getInt("show_es")));
      values.put("show_it", Integer.valueOf(article.getInt("show_it")));
      values.put("lat", Double.valueOf(article.getDouble("lat")));
      values.put("lon", Double.valueOf(article.getDouble("lon")));
      // The img column takes the JSON field img1.
      values.put("img", article.getString("img1"));
      // The whole object is kept as text in data, which queryArticleJson returns unchanged.
      values.put("data", article.toString());
      values.put("title", article.getString("title"));
      values.put("title_en", article.getString("title_en"));
      values.put("title_de", article.getString("title_de"));
      values.put("title_fr", article.getString("title_fr"));
      values.put("title_es", article.getString("title_es"));
      values.put("title_it", article.getString("title_it"));
      values.put("rate", Double.valueOf(article.getDouble("rate")));
      // isNull is true both for a missing key and for JSON null, so either case stores 0.0.
      values.put("rate_4sq", Double.valueOf(!article.isNull("4sq") ? article.getDouble("4sq") : 0.0));
      values.put("booking_price", Double.valueOf(article.getDouble("booking_price")));
      values.put("booking_rate", Double.valueOf(article.getDouble("booking_rate")));

      database.replace("articles", null, values);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Retries storeDataValue once after closing the cached connection.
   */
  public final void saveDataValue(String key, String data)
  {
    try { storeDataValue(key, data); } catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      storeDataValue(key, data);
    }
  }

  /**
   * Has no catch of its own, so a failure reaches saveDataValue, which performs the single retry.
   */
  public final void storeDataValue(String key, String data)
  {
    SQLiteDatabase database;

    try
    {
      database = getWriteDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getWriteDatabase();
    }

    ContentValues values = new ContentValues();
    values.put("key", key);
    values.put("val", data);

    database.replace("data", null, values);
  }

  /**
   * Returns articles whose show flag is 1 and whose title contains the query, sorted by
   * DistanceComparator against MyApplication.lastLocation.
   */
  public final ArrayList<PlaceItem> searchArticles(String query)
  {
    SQLiteDatabase database;

    ArrayList<PlaceItem> result = new ArrayList<PlaceItem>();

    try
    {
      database = getReadDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getReadDatabase();
    }

    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

    // The filter tests the unsuffixed title and show columns, not the localized ones read in the
    // projection.
    String selection = "title" + " LIKE ? AND " + "show" + " = 1";

    builder.setTables("articles");

    // One projection string lists every column, and the English and localized show/title pairs are
    // aliased _se/_te and _s/_t so the loop reads them by fixed names. The query is bound between
    // % wildcards, so "pal" matches any title containing pal, and a % or _ typed by the user also
    // acts as a wildcard.
    Cursor c = builder.query(
      database,
      new String[]{"id,show_en as _se, title_en as _te, show" + languageSuffix + " as _s, title" + languageSuffix + " as _t,lat,lon,img,rate,rate_4sq,booking_price,booking_rate"},
      selection,
      new String[]{"%" + query + "%"},
      null,
      null,
      null,
      null
    );

    if (c.moveToFirst())
    {
      do
      {
        PlaceItem item = new PlaceItem();
        item.id = c.getInt(c.getColumnIndex("id"));
        item.shown = c.getInt(c.getColumnIndex("_s"));
        item.name = c.getString(c.getColumnIndex("_t"));

        // fall back to the English columns when the localized entry is hidden or untitled
        if (item.shown == 0 || item.name.length() == 0)
        {
          item.shown = c.getInt(c.getColumnIndex("_se"));
          item.name = c.getString(c.getColumnIndex("_te"));
        }

        item.latitude = c.getDouble(c.getColumnIndex("lat"));
        item.longitude = c.getDouble(c.getColumnIndex("lon"));
        item.image = c.getString(c.getColumnIndex("img"));
        item.rate = c.getDouble(c.getColumnIndex("rate"));
        item.foursquareRate = c.getDouble(c.getColumnIndex("rate_4sq"));
        item.bookingPrice = c.getDouble(c.getColumnIndex("booking_price"));
        item.bookingRate = c.getDouble(c.getColumnIndex("booking_rate"));

        result.add(item);
      }
      while (c.moveToNext());
    }
    c.close();

    // Read once into a local so the comparator uses the same location for the whole sort.
    final Location ll = MyApplication.lastLocation;

    Collections.sort(
      result,
      new DistanceComparator(
        ll
      )
    );

    return result;
  }

  /**
   * Looks up one article by id and maps it like searchArticles; when no row matches, the returned
   * PlaceItem keeps its default field values instead of being null.
   */
  public final PlaceItem queryArticle(String id)
  {
    SQLiteDatabase database;

    PlaceItem item = new PlaceItem();

    try
    {
      database = getReadDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getReadDatabase();
    }

    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

    String selection = "id" + " = ?";

    builder.setTables("articles");

    // The id is upper-cased before binding, and the limit "1" returns at most one row.
    Cursor c = builder.query(
      database,
      new String[]{"id,show_en as _se, title_en as _te, show" + languageSuffix + " as _s, title" + languageSuffix + " as _t,lat,lon,img,rate,rate_4sq,booking_price,booking_rate"},
      selection,
      new String[]{id.toUpperCase()},
      null,
      null,
      null,
      "1"
    );

    if (c.moveToFirst())
    {
      item.shown = c.getInt(c.getColumnIndex("_s"));
      item.name = c.getString(c.getColumnIndex("_t"));

      if (item.shown == 0 || item.name.length() == 0)
      {
        item.shown = c.getInt(c.getColumnIndex("_se"));
        item.name = c.getString(c.getColumnIndex("_te"));
      }

      item.id = c.getInt(c.getColumnIndex("id"));
      item.latitude = c.getDouble(c.getColumnIndex("lat"));
      item.longitude = c.getDouble(c.getColumnIndex("lon"));
      item.image = c.getString(c.getColumnIndex("img"));
      item.rate = c.getDouble(c.getColumnIndex("rate"));
      item.foursquareRate = c.getDouble(c.getColumnIndex("rate_4sq"));
      item.bookingPrice = c.getDouble(c.getColumnIndex("booking_price"));
      item.bookingRate = c.getDouble(c.getColumnIndex("booking_rate"));
    }
    c.close();

    return item;
  }

  // walks down from the target version, chaining the upgrade scripts found in assets
  public final void collectUpgradeScripts(int minVersion, int newVersion, int targetVersion,
                                     ArrayList<String> upgradeFiles)
  {
    // E.g. newVersion 2 and targetVersion 3 probe the 2-3 script.
    String upgradePath = String.format(upgradeScriptFormat, newVersion, targetVersion);

    InputStream is = null;

    // Opening the asset only tests that it exists; the stream is closed straight away and just the
    // path is kept.
    try
    {
      is = context.getAssets().open(upgradePath);
    }
    catch (IOException e)
    {
      Log.w("k0", "missing database upgrade script: " + upgradePath);
    }

    // When the script is found, the chain moves down to start at newVersion; when it is missing,
    // the target stays and only the start drops. E.g. from 1 to 3 with only the 1-3 script
    // present, 2-3 is missed and 1-3 is taken.
    if (is != null)
    {
      try { is.close(); } catch (IOException e) { }
      upgradeFiles.add(String.format(upgradeScriptFormat, newVersion, targetVersion));
      targetVersion = newVersion;
      newVersion = newVersion - 1;
    }
    else
    {
      --newVersion;
    }

    // Recursion stops once newVersion drops below minVersion, so no script starting before the old
    // version is added.
    if (newVersion >= minVersion)
    {
      collectUpgradeScripts(minVersion, newVersion, targetVersion, upgradeFiles);
    }
  }

  /**
   * Overwrites the database file with the bundled asset, trying the plain file, then .zip, then
   * .gz; throws SQLiteAssetException if none opens or the write fails.
   */
  public final void copyDatabaseFromAssets()
  {
    Log.w("k0", "copying database from assets...");

    InputStream databaseInputStream = null;

    String assetPathZip = assetPath + ".zip";
    String assetPathGz = assetPath + ".gz";

    boolean isZip = false;

    try
    {
      databaseInputStream = context.getAssets().open(assetPath);
    }
    catch (IOException e1)
    {
      try
      {
        databaseInputStream = context.getAssets().open(assetPathZip);
        isZip = true;
      }
      catch (IOException e2)
      {
        try
        {
          databaseInputStream = new GZIPInputStream(context.getAssets().open(assetPathGz));
        }
        catch (IOException e3)
        {
          SQLiteAssetException se =
            new SQLiteAssetException("Missing " + assetPath +
              " file (or .zip, .gz archive) in assets, or target folder not writable"
            );
          se.setStackTrace(e3.getStackTrace());
          throw se;
        }
      }
    }

    String databasePath = databaseDirectory + "/" + databaseName;
    // mkdir creates only the last directory and its result is not checked; if the directory is
    // still missing, opening the output file throws and ends in the IOException handler below.
    File databaseDir = new File(databaseDirectory + "/");
    if (!databaseDir.exists())
      databaseDir.mkdir();

    try
    {
      OutputStream databaseOutputStream = null;
      // check for a zip file
      if (isZip)
      {
        ZipInputStream zis = new ZipInputStream(databaseInputStream);
        // Only the first archive entry is extracted, and any further entries are ignored.
        ZipEntry entry = zis.getNextEntry();

        if (entry != null)
        {
          Log.w(sqliteasset.Utils.TAG, "extracting file: '" + entry.getName() + "'...");
        }
        else
        {
          zis = null;
        }

        if (zis == null)
        {
          throw new SQLiteAssetException("Archive is missing a SQLite database file");
        }

        databaseOutputStream = new FileOutputStream(databasePath);

        byte[] buffer = new byte[1024];
        int length;
        // A read that returns 0 or -1 ends the copy.
        while ((length = zis.read(buffer)) > 0)
        {
          databaseOutputStream.write(buffer, 0, length);
        }
        databaseOutputStream.flush();
        databaseOutputStream.close();
        zis.close();
      }
      else
      {
        // plain asset, or the .gz asset through its decompressing stream: copied byte for byte
        databaseOutputStream = new FileOutputStream(databasePath);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = databaseInputStream.read(buffer)) > 0)
        {
          databaseOutputStream.write(buffer, 0, length);
        }
        databaseOutputStream.flush();
        databaseOutputStream.close();
        databaseInputStream.close();
      }
    }
    catch (IOException e)
    {
      // Read errors from the asset and write errors to the file both end here with the same
      // message.
      SQLiteAssetException se =
        new SQLiteAssetException("Unable to write " + databasePath +
          " to data directory");
      se.setStackTrace(e.getStackTrace());
      throw se;
    }

    Log.w("k0", "database copy complete");
  }

  @Override
  public final void close() {
    closeDatabase();
  }

  @Override
  public final SQLiteDatabase getReadableDatabase() {
    return getReadDatabase();
  }

  @Override
  public final SQLiteDatabase getWritableDatabase() {
    return getWriteDatabase();
  }

  /**
   * Returns the val stored for key in the data table, or null when no row matches.
   */
  public final String queryDataValue(String key)
  {
    SQLiteDatabase database;

    try
    {
      database = getReadDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getReadDatabase();
    }

    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

    String selection = "key" + " = ?";

    builder.setTables("data");

    // A null projection selects every column.
    Cursor c = builder.query(
      database,
      null,
      selection,
      new String[]{String.valueOf(key)},
      null,
      null,
      null,
      "1"
    );

    String value = c.moveToFirst() ? c.getString(c.getColumnIndex("val")) : null;
    c.close();
    return value;
  }

  /**
   * Returns the data column of the article with the upper-cased id, or "{}" when no row matches,
   * so a missing article yields an empty JSON object text rather than null.
   */
  public final String queryArticleJson(String id)
  {
    SQLiteDatabase database;

    try
    {
      database = getReadDatabase();
    }
    catch (Exception e)
    {
      try { closeDatabase(); } catch (Exception ex) { }
      database = getReadDatabase();
    }

    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

    String selection = "id" + " = ?";

    builder.setTables("articles");

    Cursor c = builder.query(
      database,
      null,
      selection,
      new String[]{id.toUpperCase()},
      null,
      null,
      null,
      "1"
    );

    String json = c.moveToFirst() ? c.getString(c.getColumnIndex("data")) : "{}";
    c.close();
    return json;
  }

  @Override
  public final void onConfigure(SQLiteDatabase db)
  {
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
  }

  @Override
  public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  /**
   * Called by the superclass on a version change; getWriteDatabase also calls applyUpgrades
   * directly.
   */
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    applyUpgrades(db, oldVersion, newVersion);
  }

  /**
   * Collects the script chain, sorts it with sqliteasset.VersionComparator and runs each statement
   * on db. When called from getWriteDatabase this runs inside its transaction, so an SQL error
   * thrown here rolls back all scripts.
   */
  public final void applyUpgrades(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    String databaseName = this.databaseName;

    Log.w("k0", "Upgrading database " + databaseName + " from version " +
      oldVersion + " to " + newVersion + "...");

    ArrayList<String> paths = new ArrayList<String>();
    // The search starts with the script ending at newVersion, e.g. 1 to 3 first probes 2-3.
    collectUpgradeScripts(oldVersion, newVersion - 1, newVersion, paths);

    if (paths.isEmpty())
    {
      Log.e("k0", "no upgrade script path from " + oldVersion + " to " + newVersion);
      throw new SQLiteAssetException("no upgrade script path from " + oldVersion + " to " + newVersion);
    }

    Collections.sort(paths, new sqliteasset.VersionComparator());

    for (String path : paths)
    {
      try
      {
        Log.w("k0", "processing upgrade: " + path);
        InputStream is = context.getAssets().open(path);
        // The \A delimiter makes next return the whole stream as a single token.
        String script = new Scanner(is).useDelimiter("\\A").next();
        is.close();
        if (script != null)
        {
          ArrayList<String> statements = (ArrayList<String>) sqliteasset.Utils.splitSqlScript(script);
          for (String statement : statements)
          {
            // Empty or whitespace-only pieces from the split are skipped.
            if (statement.trim().length() > 0)
              db.execSQL(statement);
          }
        }
      }
      catch (IOException exception)
      {
        // An unreadable script is only printed and skipped; the remaining scripts still run.
        exception.printStackTrace();
      }
    }

    Log.w("k0", "Successfully upgraded database " + databaseName +
      " from version " + oldVersion + " to " + newVersion);
  }

  /**
   * Opens the file read-write directly and returns null instead of throwing when SQLite cannot
   * open it.
   */
  public final SQLiteDatabase openDatabaseFile()
  {
    String databasePath = databaseDirectory + "/";

    String databaseName = this.databaseName;
    SQLiteDatabase database = null;

    try
    {
      database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE);
      Log.i("k0", "successfully opened database " +
        databaseName);
    }
    catch (SQLiteException e)
    {
      Log.w("k0", "could not open database " + databaseName + " - " +
        e.getMessage());
    }

    return database;
  }

  /**
   * Copies from assets when the file is absent or cannot be opened, or when forceCopy is set and
   * the file opened; the result can still be null if the copy cannot be opened.
   */
  public final SQLiteDatabase openOrCopyDatabase(boolean forceCopy)
  {
    SQLiteDatabase db = null;

    File dbFile;

    String databasePath = databaseDirectory + "/";

    dbFile = new File(databasePath + databaseName);

    boolean dbExists = dbFile.exists();

    if (dbExists)
    {
      db = openDatabaseFile();
    }

    if (db != null)
    {
      if (forceCopy)
      {
        Log.w("k0", "forcing database upgrade!");

        copyDatabaseFromAssets();
        db = openDatabaseFile();
      }
    }
    else
    {
      // database is missing or could not be opened, copy it from assets and open the copy
      copyDatabaseFromAssets();

      db = openDatabaseFile();
    }

    return db;
  }

  /**
   * Returns the cached connection if it is open; otherwise it tries the read-write path and falls
   * back to a read-only open only when that path throws SQLiteException.
   */
  public final synchronized SQLiteDatabase getReadDatabase()
  {
    if (cachedReadDatabase != null && cachedReadDatabase.isOpen())
      return cachedReadDatabase;

    if (initializing)
    {
      throw new IllegalStateException("getReadableDatabase called recursively");
    }

    try
    {
      return getWritableDatabase();
    }
    catch (SQLiteException e)
    {
      if (databaseName == null)
        throw e;

      Log.e("k0", "Couldn't open " + databaseName + " for writing (will try read-only):", e);
    }

    SQLiteDatabase db = null;

    try
    {
      initializing = true;
      // This path comes from Context.getDatabasePath, not from the databaseDirectory used by the
      // write path.
      String path = context.getDatabasePath(databaseName).getPath();
      db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

      // A read-only handle cannot be upgraded, so any version mismatch fails here and the finally
      // block closes the handle.
      if (db.getVersion() != databaseVersion)
      {
        throw new SQLiteException("Can't upgrade read-only database from version " +
          db.getVersion() + " to " + databaseVersion + ": " + path);
      }

      onOpen(db);
      Log.w("k0", "Opened " + databaseName + " in read-only mode");
      cachedReadDatabase = db;
      return cachedReadDatabase;
    }
    finally
    {
      initializing = false;
      // Closes the handle only if it was not stored in the cache, i.e. after a failed version
      // check or onOpen.
      if (db != null && db != cachedReadDatabase)
        db.close();
    }
  }

  /**
   * Opens or copies the file, replaces it from assets when its version is non-zero and below
   * minimumVersion, runs the upgrade scripts inside one transaction, and then makes the handle the
   * cached connection.
   */
  public final synchronized SQLiteDatabase getWriteDatabase()
  {
    if (cachedReadDatabase != null && cachedReadDatabase.isOpen())
    {
      if (!cachedReadDatabase.isReadOnly())
      {
        // Database is already open for read-write - return it.
        return cachedReadDatabase;
      }
    }

    if (initializing)
    {
      throw new IllegalStateException("getWritableDatabase called recursively");
    }

    boolean success = false;

    SQLiteDatabase db = null;

    try
    {
      initializing = true;

      db = openOrCopyDatabase(false);

      int version = db.getVersion();

      // Version 0 means the file carries no version: it skips both replacement and upgrades and is
      // only stamped with databaseVersion below.
      if (version != 0 && version < minimumVersion)
      {
        db = openOrCopyDatabase(true);
        db.setVersion(databaseVersion);
        version = db.getVersion();
      }

      if (version != databaseVersion)
      {
        db.beginTransaction();

        try
        {
          if (version != 0)
          {
            // A newer file is only logged, not rejected; applyUpgrades still runs with the higher
            // version as its start.
            if (version > databaseVersion)
            {
              Log.w("k0", "Can't downgrade read-only database from version " +
                version + " to " + databaseVersion + ": " + db.getPath());
            }

            applyUpgrades(db, version, databaseVersion);
          }

          db.setVersion(databaseVersion);
          db.setTransactionSuccessful();
        }
        finally
        {
          db.endTransaction();
        }
      }

      onOpen(db);

      success = true;

      // The previous cached handle, possibly read-only, is closed after the swap, so only the new
      // handle stays cached.
      SQLiteDatabase wasDb = cachedReadDatabase;
      cachedReadDatabase = db;

      if (wasDb != null)
      {
        try
        {
          wasDb.close();
        }
        catch (Exception ex)
        {
        }
      }

      return db;
    }
    finally
    {
      initializing = false;
      // If any step failed, the new handle is closed and the cache is left as it was.
      if (db != null && !success)
      {
        db.close();
      }
    }
  }

  /**
   * Closes and drops the cached connection so the next get call reopens it; the retry wrappers
   * depend on this.
   */
  public final void closeDatabase()
  {
    synchronized (this)
    {
      if (initializing)
        throw new IllegalStateException("Closed during initialization");

      if (cachedReadDatabase != null && cachedReadDatabase.isOpen())
      {
        cachedReadDatabase.close();
        cachedReadDatabase = null;
      }
    }
  }

  /**
   * "ru" maps to the empty suffix, so the unsuffixed show and title columns are used; any other
   * code becomes a lower-case suffix, e.g. "DE" gives "_de".
   */
  public final void setLanguage(String lang)
  {
    languageSuffix = lang.equals("ru") ? "" : "_" + lang.toLowerCase();
  }
}
