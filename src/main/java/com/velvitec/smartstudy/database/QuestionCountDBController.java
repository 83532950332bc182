/*
 * Keeps one Questioncount row per question and user pair through DBHelper, and reads the whole
 * table back as a JSON array string. A single lazily created instance holds the Context from the
 * first getInstance call, and each method reuses it to reach DBHelper. Every method catches and
 * prints exceptions instead of throwing them.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.utility.Logging;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionCountDBController implements DBConstant
{
	String TAG = "DatabaseManager ";

	private Context context = null;
	private static QuestionCountDBController instance;

	private QuestionCountDBController(Context value)
	{
		context = value;
	}

	/**
	 * The Context passed on later calls is ignored once the instance exists.
	 */
	public static QuestionCountDBController getInstance(Context con)
	{

		if (instance == null)
		{
			instance = new QuestionCountDBController(con);
		}
		return instance;
	}
	
	public void deleteQuestionCount ()
	{
		try
			{

				DBHelper.getInstance(context).delete("Questioncount");
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
	}

	public void insertQuestionCount (String questionId, String userId, String type)
	{
		try
		{

			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("QuestionID", questionId);
			dataToInsert.put("UserID", userId);		
			dataToInsert.put("Type", type);

			// Matching on both ids makes a repeat call update the Type of the existing row instead
			// of adding one; calling with ("q1","u1","A") and then ("q1","u1","B") leaves a single
			// row with Type B.
			String selectQuery = "QuestionID" + " = ? AND " +
					"UserID" + " = ?";

			Cursor cursor = DBHelper
					.getInstance(context)
					.selectAllWhere("Questioncount", selectQuery,
							new String[] { questionId, userId });

			if (cursor.getCount() > 0)
			{
				// Update only the row of this user, matching the lookup above
				DBHelper.getInstance(context).update("Questioncount",
						dataToInsert,
						selectQuery,
						new String[] { questionId, userId });
			}
			else
			{
				DBHelper.getInstance(context).insert("Questioncount",
						dataToInsert);
			}
			cursor.close();
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

	}

	public String getQuestionCountResponse()
	{

		// Stays empty if anything throws, while an empty table gives "[]".
		String tempStr = "";
		try
		{

			Cursor cursor = DBHelper.getInstance(context).selectAll(
					"Questioncount");

			JSONArray array = new JSONArray();

			if(null!=cursor && cursor.getCount()>0)
			{

				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					JSONObject object = new JSONObject();
					object.put("QuestionID", cursor.getString(cursor
							.getColumnIndex("QuestionID")));
					object.put("UserID", cursor.getString(cursor
							.getColumnIndex("UserID")));
					// The stored Type column is emitted under the key QuestionSegment.
					object.put("QuestionSegment", cursor.getString(cursor
							.getColumnIndex("Type")));
					
					array.put(object);

					cursor.moveToNext();
				}

				cursor.close();

			}
			cursor.close();
			
			tempStr = array.toString();

			Logging.d(TAG, "getQuestionCountResponse() " + tempStr);

		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

		return tempStr;
	}

}
