/*
 * Keeps the sound and vibration flags in a record store as two booleans and mirrors them in static
 * fields. Each save and load opens the store and closes it again. The constructor seeds an empty
 * store with both flags on, then loads. Errors are printed, not thrown, so a failed load keeps the
 * previous static values.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore
{
	private RecordStore store;
	private String storeName = "soccGp001p";
	public static boolean soundEnabled=true;
	public static boolean vibrationEnabled=true;
	
	public SettingsStore(SettingsCanvas canvas)
	{
		try
		{
			store = RecordStore.openRecordStore(storeName,true);
		}
		catch(Exception recordStoreException)
		{
			recordStoreException.printStackTrace();
		}
		// A store with no records gets both options on, so loadSettings always has a record to
		// read. The store opened above is closed once counted; saveSettings and loadSettings
		// open their own.
		boolean empty = !hasRecords();
		try
		{
			store.closeRecordStore();
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
		if(empty)
		{
			saveSettings(true, true);
		}
		loadSettings();
	}

	/**
	 * True only when the count succeeds and is positive; a store error counts as empty.
	 */
	private boolean hasRecords()
	{
		try
		{
			int n = store.getNumRecords();
			if(n > 0)
			{
				return true;
			}
		}
		catch( RecordStoreException ex )
		{
			System.out.println(ex);
			ex.printStackTrace();
		}
		return false;
	}
	
	public final void saveSettings(boolean isSoundOn, boolean isVibrationOn)
	{
		try 
		{
			store = RecordStore.openRecordStore(storeName, true);
			
			ByteArrayOutputStream bs =new ByteArrayOutputStream();
	        DataOutputStream ds = new DataOutputStream(bs);
	        //Store the rms data into outputStream.
	        ds.writeBoolean(isSoundOn); 
	        ds.writeBoolean(isVibrationOn); 
	        ds.flush();
	        // The two booleans make a two-byte record.
	        byte bytes[] = bs.toByteArray();
	        //Write this byte array to the RMS
	        if(store.getNumRecords() > 0)
	        {
	        	// Overwrites the record whose id the enumeration yields last. Because the count is
	        	// positive, the loop always replaces the initial 1.
	        	RecordEnumeration records = store.enumerateRecords(null, null, true);
	        	
	        	int n = 1;
	        	while ( records.hasNextElement() )
				{
	        		n = records.nextRecordId();	        		
				}
	    	    store.setRecord( n, bytes, 0, bytes.length );
	        }
	        else
	        {
		        store.addRecord(bytes, 0, bytes.length);
	        }
	        bs.reset();
	        bs.close();
	        ds.close();
	        store.closeRecordStore();
	    }
		catch(Exception ex)
		{
	          System.out.println("Problen in Write Setting DB="+ex);
	    }
	}
	
	public final void loadSettings()
	{
		try
		{
			store = RecordStore.openRecordStore(storeName,true);
	        // Reads ids 1 through the record count in turn into a 100-byte buffer, so ids must run
	        // contiguously from 1. reset rewinds the stream to the buffer's start after each
	        // record, and the last record read sets the flags.
	        byte b[]=new byte[100];
	        ByteArrayInputStream bs=new ByteArrayInputStream(b);
	        DataInputStream dis=new DataInputStream(bs);
	        //Read the part from the RMS and store it in ByteArrayInputStream.
	        for(int index=1;index <= store.getNumRecords();index++)
	        {
	             store.getRecord(index, b, 0) ;
	             soundEnabled = dis.readBoolean();
	             vibrationEnabled = dis.readBoolean();
	             bs.reset();

	        }
	        bs.close();
	        dis.close();
	        store.closeRecordStore();
		 }
		catch (Exception ex)
		{
	    	 System.out.println("Problen in Read Setting DB="+ex);
	     }
	}
}
