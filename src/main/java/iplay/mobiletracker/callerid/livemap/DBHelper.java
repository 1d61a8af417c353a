/*
 * Keeps the app's call and contact data in one SQLite database with three tables: contacts
 * (numbers with a block type), incominginformation (one row per call recorded by the two call
 * receivers) and contactslist (name and number pairs). Each method first asks the helper for a
 * readable or writable database, which creates the file through onCreate on first use. Insert
 * methods add one row each. Query methods return open Cursors that the caller owns and must close.
 * Count and delete methods return row totals.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper 
{
	public static final String DATABASE_NAME = "MyDBName.db";
	 /**
	  * The SQL in this class spells table and column names out rather than reading these
	  * constants, so editing a constant alone leaves the schema as it is.
	  */
	 public static final String CONTACTS_TABLE_NAME = "contacts";
	    public static final String CONTACTS_COLUMN_ID = "id";
	    public static final String CONTACTS_COLUMN_NAME = "name";
	    public static final String CONTACTS_COLUMN_NUMBER = "number";
	    public static final String CONTACTS_COLUMN_BLOCK_TYPE = "block_type";

	    /**
	     * Despite its name, this table also takes outgoing calls: rows differ only by calltype,
	     * which the receivers set to "incoming call" or "outgoing call".
	     */
	    public static final String CONTACTS_TABLE_INCOMING = "incominginformation";
	    public static final String CONTACTS_COLUMN_INCOMING_ID = "id";
	    public static final String CONTACTS_COLUMN_INCOMING_CALL_NUMBEROFTIME = "NumberOfTimes";
	    public static final String CONTACTS_COLUMN_INCOMING_CALL_TIME = "time";
	    public static final String CONTACTS_COLUMN_INCOMING_NUMBER = "number";
	    public static final String CONTACTS_COLUMN_INCOMING_CALLTYPE = "calltype";
	    
	    public static final String CONTACTS_TABLE_CONTACTS_LIST = "contactslist";
	    public static final String CONTACTS_COLUMN_CONTACTS_LIST_ID = "id";
	    public static final String CONTACTS_COLUMN_CONTACTS_LIST_NAME = "contactname";
	    public static final String CONTACTS_COLUMN_CONTACTS_LIST_PHONE = "contactnumber";
	    
	    public DBHelper(Context context)
	    {
	        // Schema version 1 with the default cursor factory. Raising the number makes the
	        // platform run onUpgrade once on the next open, and that empties all three tables.
	        super(context, DATABASE_NAME , null, 1);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) 
	    {
	        
	        // Runs once, when the database file does not exist yet. Each id is INTEGER PRIMARY
	        // KEY, so SQLite fills it from the rowid, because the insert methods leave it out. All
	        // other columns are text. time sorts correctly only because the receivers write it as
	        // yyyy-MM-dd HH:mm:ss, while NumberOfTimes would sort as text ("10" before "9").
	        db.execSQL(
	                "create table contacts (id integer primary key, name text,number text,block_type text)"
	        );
	        
	        db.execSQL(
	                "create table incominginformation (id integer primary key, calltype text,number text,time text,NumberOfTimes text)"
	        );
	        
	        db.execSQL(
	                "create table contactslist (id integer primary key, contactname text,contactnumber text)"
	        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // Every stored row is lost whatever oldVersion and newVersion are. onCreate then rebuilds
        // the tables empty.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        db.execSQL("DROP TABLE IF EXISTS incominginformation");
        db.execSQL("DROP TABLE IF EXISTS contactslist");
        onCreate(db);
    }

    /**
     * Returns true whatever db.insert reports.
     */
    public boolean insertContact  (String name, String number, String block) /** insert the contact into db **/
    {
        SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("number", number);
		contentValues.put("block_type", block);
		// No column is unique, so inserting the same number twice gives two rows, and
		// delete_byNumber then removes both.
		db.insert("contacts", null, contentValues);
		
		return true;
    }
    
    /**
     * Both receivers call this and always pass "0" for NumberOfTimes. Per-number counts come from
     * the grouping queries below instead.
     */
    public boolean insertincomingoroutgoingcall  (String calltype, String number, String time,String NumberOfTimes) /** insert incoming or outgoing call details **/
    {
        SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("calltype", calltype);
		contentValues.put("number", number);
		contentValues.put("time", time);
		contentValues.put("NumberOfTimes", NumberOfTimes);
		db.insert("incominginformation", null, contentValues);
		return true;
    }
    
    public boolean insertContactList  (String name, String contactnumber) /** insert contacts name and number **/
    {
        SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("contactname", name);
		contentValues.put("contactnumber",contactnumber);
		// Duplicates are kept here too. Two identical contactslist rows each join to the same
		// calls, so in getDatafromnewQuery a number with 3 calls reports CountOfCalls 6.
		db.insert("contactslist", null, contentValues);
		return true;
    }
    
    /**
     * Result columns are contacts_mobilenum, contactname (NULL for a number not in contactslist)
     * and CountOfCalls, with the most calls first.
     */
    public Cursor getDatafromnewQuery()
    {
    	
    	 SQLiteDatabase db = this.getReadableDatabase();
      
    	 // Two LEFT JOINs combined with UNION: the first keeps every contact, the second every
    	 // recorded call. count(ca.number) skips NULLs, so a contact with no call gets 0. A
    	 // matched contact yields the same row in both halves, and UNION keeps only one. Example:
    	 // a contact called 3 times appears once with CountOfCalls 3.
    	 // The second half groups by the called number, so each number outside the contacts has
    	 // its own row.
    	 String ss="SELECT COALESCE( ca.number, con.contactnumber ) contacts_mobilenum,con.contactname,count( ca.number ) AS CountOfCalls "+
    			 "FROM contactslist con LEFT OUTER JOIN incominginformation ca "+
    			 "ON con.contactnumber = ca.number GROUP BY con.contactnumber,con.contactname UNION SELECT COALESCE( ca.number, con.contactnumber )  "+ "contacts_mobilenum,con.contactname,count( ca.number ) AS CountOfCalls FROM incominginformation ca "+
    			 "LEFT OUTER JOIN contactslist con ON ca.number = con.contactnumber GROUP BY ca.number,con.contactname "+
     			 "ORDER BY CountOfCalls DESC";
    	 
    	  // No bind arguments are needed because the SQL has no parameters. The caller must close
    	  // the returned Cursor.
    	  Cursor res =  db.rawQuery( ss, null );
		
        return res;
    }
    public Cursor getDatafromnumber(String number)
    {
    	
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf on a null String yields the text "null", so a null number searches for
        // that literal. The value is bound as a parameter and is not spliced into the SQL. The
        // match is exact text, so "+919876543210" does not find "9876543210".
        Cursor res =  db.rawQuery( "select * from contactslist where contactnumber=?", new String[] { String.valueOf(number) } );
				
		return res;
    }
    public Cursor getDataforcontactslist()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contactslist", null );
		return res;
    }
    
    public Cursor getDatafromincomingoroutgoingtable()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from incominginformation", null );
		return res;
    }
   public Cursor getDataaforincomingtablewhosehavecount()
   {
       SQLiteDatabase db = this.getReadableDatabase();
       // COUNT(number) skips NULLs, so rows with no number form one group with count 0, and HAVING
       // drops that group. The alias NumberOfTimes hides the stored column of that name, so the
       // cursor carries computed counts: three rows for one number give 3, not the stored "0".
       String q = "SELECT number, COUNT(number) AS NumberOfTimes from incominginformation GROUP BY number HAVING (COUNT(number)>0) ORDER BY NumberOfTimes DESC";
       Cursor res =  db.rawQuery(q,null);
          	  
		return res;
   }
   public int numberOfRowsofincomingoroutgoingcalltable()
   {
	   SQLiteDatabase db = this.getReadableDatabase();
       // queryNumEntries runs a COUNT over the whole table and returns a long, which is cast to
       // int here.
       int numRows = (int) DatabaseUtils.queryNumEntries(db, "incominginformation");
       return numRows;
   }
    public int numberOfRowsForContactslist()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, "contactslist");
        return numRows;
    }
    
    public int deleteAllfromtablecontactlist()
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	// A null where clause deletes every row and returns how many were removed, which is 0 on
    	// an empty table.
    	int deleteRows = db.delete("contactslist", null, null);
    	return deleteRows;
    	
    }
    
    public Cursor getDataforcall(String block,String block1) /** contacts whose block type is one of the two given **/
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Both values are bound, and String.valueOf turns a null into the text "null". Passing the
        // same value twice selects a single block type.
        Cursor res =  db.rawQuery( "select * from contacts where block_type in (?,?)", new String[] { String.valueOf(block), String.valueOf(block1) } );
 
		return res;
    }
    
    public Cursor getDataforcallc(String block,String block1,String numbers) /** contact with the given number and one of the two block types **/
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // An empty cursor means the number is not stored under either block type. The number must
        // match exactly, prefix included.
        Cursor res =  db.rawQuery( "select * from contacts where block_type in (?,?) AND number = ?", new String[] { String.valueOf(block), String.valueOf(block1), String.valueOf(numbers) } );
		return res;
    }
    
    public Cursor getDataforcallsms(String block,String block1,String numbers) /** contact with the given number and one of the two block types **/
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Same SQL and bindings as getDataforcallc, so both return the same rows for the same
        // arguments.
        Cursor res =  db.rawQuery( "select * from contacts where block_type in (?,?) AND number = ?", new String[] { String.valueOf(block), String.valueOf(block1), String.valueOf(numbers) } );
		return res;
    }

    public Cursor getData() /** to get all contacts details **/
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contacts", null );
		return res;
    }
    
    public int numberOfRows() /** to get number of rows **/
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every contacts row, duplicates included.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, "contacts");
        return numRows;
    }
    
    public int deleteAll() /** to delete all entries from the contacts table **/
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	int deleteRows = db.delete("contacts", null, null);
    	
    	return deleteRows;
    }
   
    public void delete_byNumber(String number)
    {
    	
    	  Log.d("yes_database","yes_database");
    	  SQLiteDatabase db = this.getReadableDatabase();
    	  // Removes every contacts row with this number.
    	  db.delete("contacts","number=?",new String[] { String.valueOf(number) });
    	  
    	    
    }
    
}
