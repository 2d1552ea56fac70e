/*
 * Holds one game in memory (its name, its player names, a matrix of completed turns and the turn
 * being typed in) and saves it to or loads it from an XML file in a folder named after the app on
 * external storage. Scores come in through AddScore, one per player. UpdateScoreMatrix then moves
 * the finished turn into score_matrix and trims the matrix by one turn whenever rows times players
 * reaches 50. WriteGame serialises the fields. ReadGame clears them and rebuilds them through the
 * same AddScore and UpdateScoreMatrix path, so player names must be loaded before any scores.
 * Totals, winner and loser are worked out from the matrix each time they are asked for.
 */
package adria.torne.scorecalculator;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FileManager {
	
	//***********************************************************************************
	// variables
	//***********************************************************************************
	public String game_name                             = "";
	/**
	 * The order of names sets the column index used in every score row and in the REF attribute
	 * written for each value.
	 */
	public ArrayList <String> player_name_list          = new ArrayList<String>();
	/**
	 * Each row is one completed turn, with exactly one value per player at the time the row was
	 * added.
	 */
	public ArrayList <ArrayList <Integer>> score_matrix = new ArrayList<ArrayList <Integer>>();   // [turn][player]
	/**
	 * Scores of the turn being entered; AddScore fills it and UpdateScoreMatrix empties it.
	 */
	public ArrayList <Integer> score_turn               = new ArrayList<Integer>();
	
	/**
	 * Appended on write; ListGameName returns names with it, so ReadGame and RemoveFileGame expect
	 * the full file name including it.
	 */
	private static final String FILE_EXTANSION          = ".sc";
	/**
	 * Limit on rows times players, checked in UpdateScoreMatrix.
	 */
	private static final long   MAX_NUMBER_OF_SCORES    = 50;
	
	/**
	 * Parses the file named game_name, taken as the full file name with extension as ListGameName
	 * returns it. The current game is cleared first, so on a parse or IO error only what was read
	 * before the failure remains; the error is printed and not rethrown.
	 */
	public void ReadGame(Context context, String game_name)
	{
		// removing all data
		RemoveGameFileData();
		
		File sdCard   = Environment.getExternalStorageDirectory();  
		
		
		try{
			// Same folder path as WriteGame and ListGameName build.
			FileInputStream is = new FileInputStream(sdCard.getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/" + game_name);
			XmlPullParserFactory factory     = XmlPullParserFactory.newInstance();
			XmlPullParser        parser      = factory.newPullParser();
			// Namespaces are off, so getName returns the plain tag names written by WriteGame.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(is, null);
			
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) 
			{
				switch (event)
				{
					case XmlPullParser.START_DOCUMENT:
					break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						//GAME_NAME
						if (name.equals("GAME_NAME"))
						{
							// An empty GAME_NAME element gives no TEXT event, so game_name stays
							// empty.
							if (parser.next()==XmlPullParser.TEXT)
							{
								this.game_name = parser.getText();
								parser.next(); 
							}
						}
						
						//PLAYERS
						else if(name.equals("PLAYERS")) 
						{
							// These reads step through events expecting exactly the layout
							// WriteGame emits, with no whitespace between tags. Each PLAYER is a
							// start tag, text and end tag (no text for an empty name), and the
							// loop stops at the PLAYERS end tag.
							parser.next();
							name = parser.getName();
							
							while(name.equals("PLAYER"))
							{
								if (parser.next()==XmlPullParser.TEXT)
								{
									player_name_list.add(parser.getText());
									parser.next();
								}
								else
									player_name_list.add("");
								parser.next();
								name = parser.getName();
							}
							
						}
						// SCORES
						else if(name.equals("SCORES")) 
						{
							// Values are matched to players by position only; the REF attribute is
							// not read.
							parser.next();
							name = parser.getName();
							
							while(name.equals("SCORE"))
							{
								parser.next(); 
								name = parser.getName();
								while(name.equals("VALUE"))
								{
									parser.next(); 
									// AddScore keeps at most one value per player, so extra VALUE
									// elements are dropped. A row with fewer values than players
									// is discarded by UpdateScoreMatrix.
									AddScore(Integer.parseInt(parser.getText()));
									// These two steps pass the VALUE end tag and land on the next
									// VALUE start tag or the SCORE end tag.
									parser.next(); 
									parser.next();
									name = parser.getName();
								}
								// Commits the row, which can also fold old rows, so loading a file
								// applies the 50-score limit again.
								UpdateScoreMatrix();
								// When the last SCORE is followed straight by the end of the
								// document, name is blanked so the loop stops without reading a
								// tag name.
								if(parser.next()==XmlPullParser.END_DOCUMENT)
									name ="";
								else
									name = parser.getName();
							}
							
						}
						break;
					case XmlPullParser.END_TAG:
						
						break;
				}
			event = parser.next();
			}
			is.close();
		} catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

	}

	/**
	 * Builds the whole XML in memory, then writes it to game_name plus the extension, replacing
	 * any file of that name. Each VALUE gets its player's name as REF, so no row may be longer
	 * than player_name_list. Serializer errors are dropped silently by the outer catch, while file
	 * errors are printed.
	 */
	public void WriteGame(Context context)
	{
		try
		{
			XmlSerializer xmlSerializer = Xml.newSerializer();
			StringWriter writer         = new StringWriter();
			
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);

			xmlSerializer.startTag("", "GAME_NAME");
			xmlSerializer.text(this.game_name); 
			xmlSerializer.endTag("", "GAME_NAME");
			
			xmlSerializer.startTag("", "PLAYERS");
				for (int i=0; i<player_name_list.size(); i++) 
				{
					xmlSerializer.startTag("", "PLAYER");
						xmlSerializer.text(player_name_list.get(i)); 
					xmlSerializer.endTag("", "PLAYER");
				}
			xmlSerializer.endTag("", "PLAYERS");
			
			xmlSerializer.startTag("", "SCORES");
				for (int i=0; i<score_matrix.size(); i++) 
				{
					xmlSerializer.startTag("", "SCORE");
						for (int j=0; j<score_matrix.get(i).size(); j++) 
						{
							xmlSerializer.startTag("", "VALUE");
							xmlSerializer.attribute("", "REF", player_name_list.get(j));
							xmlSerializer.text(Integer.toString(score_matrix.get(i).get(j)));
							xmlSerializer.endTag("", "VALUE");
						}
					xmlSerializer.endTag("", "SCORE");
				}
			xmlSerializer.endTag("", "SCORES");
			xmlSerializer.endDocument();
		
			// write it to a file
			try 
			{
			    File sdCard   = Environment.getExternalStorageDirectory();
			    File dir      = new File (sdCard.getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/");
			    // Creates the app folder on the first save and does nothing when it exists.
			    dir.mkdirs();
			    File file     = new File(dir, this.game_name + FILE_EXTANSION);
			    file.createNewFile();
			    // Opening the stream truncates an existing file, so older content is overwritten.
			    FileOutputStream fOut=new FileOutputStream(file);
			    
			    OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
			    myOutWriter.append(writer.toString());

			    myOutWriter.close();
			    fOut.close();
			} 
			catch (Exception e)
			{
			    e.printStackTrace();
			}
		}
		catch(IOException e){}
	}

	/**
	 * Deletes by exact file name, so name must include the extension. The result of delete is
	 * ignored.
	 */
	void RemoveFileGame(Context context, String name)
	{
		File sdCard     = Environment.getExternalStorageDirectory();  
		File file       = new File(sdCard.getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/" + name);
		file.delete();
	}

	/**
	 * Returns true when the name is free and false when a file named game_name plus the extension
	 * already exists.
	 */
	public Boolean CheckGameName(Context context, String game_name)
	{
		ArrayList<String> tmp = ListGameName(context);
		for(int i = 0 ; i<tmp.size(); i++)
			if (tmp.get(i).equals(game_name+FILE_EXTANSION))
				return false;
		return true;
	}

	/**
	 * Returns every entry in the app folder, extension included, or an empty list when the folder
	 * is missing or can't be listed.
	 */
	public ArrayList<String> ListGameName(Context context)
	{
		ArrayList<String> str_lst = new ArrayList<String>();
		File sdCard               = Environment.getExternalStorageDirectory();  
		File dir                  = new File (sdCard.getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/");
		File[] files              = dir.listFiles(); 
		 
		if (files != null) 
		{
		     for (int i = 0; i < files.length; i++)
		    	 str_lst.add(files[i].getName());
		}
		else
			return str_lst;
		
		return str_lst;
	}

	/**
	 * Rejects an exact, case-sensitive duplicate by returning false. Unique names let
	 * NewGameActivity find a player by name when removing a row.
	 */
	public Boolean AddPlayer(String player_name)
	{
		for(int i=0; i<player_name_list.size(); i++)
			if (player_name_list.get(i).equals(player_name))
				return false;
        
		this.player_name_list.add(player_name);
		return true;
	}

	/**
	 * Sums column pos over all rows. Folding keeps the totals, since it adds rows together.
	 * Example: rows [3,5] and [2,1] give "5" for pos 0.
	 */
	public String GetPlayerScore(int pos)
	{
		int tmp = 0;
		for (int i=0 ; i<score_matrix.size(); i++)
		{
			tmp+=score_matrix.get(i).get(pos);
		}
		return Integer.toString(tmp);
	}

	// pos is 1-based
	public void RemovePlayer(int pos)
	{
		// Converts to a 0-based index.
		pos--;
		if(pos<player_name_list.size())
		{
		  // The name and this player's column in every score row are removed.
		  this.player_name_list.remove(pos);
		  for (int i=0; i<score_matrix.size(); i++)
			  if (pos<score_matrix.get(i).size())
				  score_matrix.get(i).remove(pos);
		}
	}

	public void RemoveGameFileData()
	{
		// clear game name 
		this.game_name = "";	
		// clear player list
		this.player_name_list.clear();
		// clear score board
		this.score_matrix.clear();
		// clear score turn
		this.score_turn.clear();
	}

	public void RemoveScore()
	{
		this.score_matrix.clear();
	}

	public void AddScore(int score_value)
	{
		// Ignores any score after one per player has been entered.
		if(this.score_turn.size()<this.player_name_list.size())
			this.score_turn.add(score_value);
	}

	// moves the current turn into the matrix and folds the oldest turn into the next one when the limit is reached
	public void UpdateScoreMatrix()
	{
		
		// The copy is taken so the stored row does not share the list that is cleared just after.
		ArrayList<Integer> tmp = new ArrayList<Integer>(this.score_turn);
		// An incomplete turn is dropped, since score_turn is cleared in both cases.
		if (this.score_turn.size()==this.player_name_list.size())
			this.score_matrix.add(tmp);
		this.score_turn.clear();
		int size = this.score_matrix.size();
		// Example: with 5 players, adding the 10th row gives 10*5=50, so row 0 is added into row 1
		// value by value and removed, leaving 9 rows with unchanged totals. The size>1 test is
		// needed because the fold reads row 1.
		if (size>1 && size*this.score_matrix.get(0).size()>=MAX_NUMBER_OF_SCORES)
		{
			for (int i = 0; i<this.score_matrix.get(0).size(); i++)
			{
				int tmp_int = this.score_matrix.get(0).get(i)+this.score_matrix.get(1).get(i);
				score_matrix.get(1).set(i, tmp_int);
			}
			this.score_matrix.remove(0);
		}
	}

	/**
	 * Only a slot already filled in the current turn can be changed.
	 */
	public void EditScore(int score_value, int pos)
	{
		if(this.score_turn.size()>pos)
			this.score_turn.set(pos, score_value);
	}

	/**
	 * pos_player is checked against the number of players, not against the length of the row.
	 */
	public void EditMatrix(int score_value, int pos_player, int pos_turn)
	{
		if((this.score_matrix.size()>pos_turn) && (this.player_name_list.size()>pos_player))
		{
			ArrayList<Integer> tmp = this.score_matrix.get(pos_turn);
			tmp.set(pos_player, score_value);
			this.score_matrix.set(pos_turn, tmp);
		}
	}

	// returns -1 on a tie
	public int GetWinnerPosition()
	{
		// Starting at max=0 means a player wins only with a total above zero; all totals zero or
		// below give -1. A tie clears ret, but a later higher total sets it again. Example: totals
		// 4,4,7 give 2; 7,4,7 give -1.
		int ret = -1;
		int max = 0;
		for(int i=0; i<player_name_list.size(); i++)
		{
			if (Integer.parseInt(GetPlayerScore(i))>max)
			{
				ret = i;
				max = Integer.parseInt(GetPlayerScore(ret));
			}
			else if (Integer.parseInt(GetPlayerScore(i))==max)
			{
				ret = -1;
			}
		}
		
		return ret;
	}

	// returns -1 on a tie
	public int GetLoserPosition()
	{
		int ret = -1;
		ArrayList<Integer> tmp = new ArrayList<Integer>();
		for(int i=0; i<player_name_list.size(); i++)
			tmp.add(Integer.parseInt(GetPlayerScore(i)));
		
		// Starting min above the largest total makes the first player the first candidate. This
		// needs at least one player, since Collections.max throws on an empty list. Example:
		// totals 1,1,0 give 2; 3,1,1 give -1.
		int min = Collections.max(tmp) + 1;
		
		for(int i=0; i<tmp.size(); i++)
		{
			if (tmp.get(i)<min)
			{
				ret = i;
				min = tmp.get(i);
			}
			else if (tmp.get(i)==min)
			{
				ret = -1;
			}
		}
		return ret;
	}
}
