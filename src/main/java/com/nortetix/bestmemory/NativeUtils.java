/*
 * Static bridge between native game code and Android: once configure has stored the hosting
 * activity, most requests post a runnable to its UI thread that checks Google Play Games sign-in
 * at run time, then calls the Games API or shows a localized failure alert. Leaderboard rank
 * lookups answer asynchronously through the native scoreRankCCallback. Ad, cloud-save, cloud-load,
 * rating and sharing requests are handed to the activity or to system intents. The static context
 * and app fields are the shared state that most methods read.
 */
package com.nortetix.bestmemory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class NativeUtils {
	 /**
	  * Both stay null until configure runs, and the methods that use them fail with
	  * NullPointerException before that.
	  */
	 static Context context = null;
     static UtilActivity app = null;
     private static NativeUtils instance = null;
     private static final String TAG = "ANDROID_TAG";
     
 	// Request codes for the UIs that we show with startActivityForResult:
 	private static final int REQUEST_ACHIEVEMENTS = 10000;
 	private static final int REQUEST_LEADERBOARDS = 10001;
 	private static final int REQUEST_LEADERBOARD = 10002;
 	
     /**
      * Creates the instance lazily on the first call and returns that same one afterwards; none of
      * the static methods in this class need it.
      */
     public static NativeUtils sharedInstance() {
            if(instance == null) {
                   instance = new NativeUtils();
            }
            return instance;
     }

     /**
      * Must run before any other call that reads context or app. The cast throws
      * ClassCastException unless c is a UtilActivity, and it does so only after context has
      * already been set.
      */
     public static void configure(Context c) {
            context = c;
            app = (UtilActivity) context;
     }
     
     /**
      * Builds and shows a one-button dialog at once on the calling thread; every caller in this
      * class reaches it from a runnable posted to the UI thread or from a result callback.
      */
     public static void displayAlert(String msg) {
     	AlertDialog.Builder builder = new AlertDialog.Builder(context);
     	builder.setMessage(msg);
     	// A null listener on the neutral button just dismisses the dialog.
     	builder.setNeutralButton(context.getResources().getString(android.R.string.ok), null);
     	builder.create().show();
     }
     
     /**
      * Posts to the UI thread itself, so it can be called from any thread.
      */
     public static void displayToast(final String msg) {
     	app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    		}
     	});
     }     
     
     /**
      * Reads the activity's flag on each call. The runnables below call it when they run, so the
      * state they see is the one on the UI thread at that moment, not at request time.
      */
     public static boolean isSignedIn() {
     	return app.getSignedIn();
     }
     
     public static void gameServicesSignIn() {
    	 app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// Checked inside the runnable, so if sign-in has already completed by then it is
    			// not started again.
    			if (!isSignedIn()) {
    		         app.signInGooglePlay();
                 }
    		}
     	});     	 
     }
     
     public static void gameServicesSignOut() {
    	 app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			if (isSignedIn()) {
    		         app.signOutGooglePlay();
                }
    		}
     	});
     }
     
     /**
      * Fire-and-forget submission: the toast appears as soon as the request is handed to the Games
      * API, without waiting for the server's result.
      */
     public static void submitScore(final String leaderboardID, final long score) {
    	app.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			if (isSignedIn()) {
    	   			Log.d(TAG, "Submit score " + score + " to " + leaderboardID);
    	   		 	Games.Leaderboards.submitScore(app.getCustomApiClient(), leaderboardID, score);
    	   		 	displayToast("Score posted.");
    			} else {
    				String msg = context.getResources().getString(R.string.altfail_submit_score_leaderboard);
    				displayAlert(msg);
    			}
    		}
    	});
    }
     
     /**
      * Like submitScore, but calls submitScoreImmediate, shows no toast on success and turns any
      * exception inside the runnable into an alert.
      */
     public static void submitScoreImmediate(final String leaderboardID, final long score, final int awaitTimeSeconds) {
     	app.runOnUiThread(new Runnable() {
     		@Override
    		public void run() {
    			try {
    		        if (isSignedIn()) {
    		        	Log.d(TAG, "Submit score " + score + " to " + leaderboardID);
    		        	Games.Leaderboards.submitScoreImmediate(app.getCustomApiClient(), leaderboardID, score);
    		        } else {
    		         	String msg = context.getResources().getString(R.string.fail_submit_score_leaderboard);
    		         	// Fills the resource string's {score} and {leaderboardID} placeholders.
    		         	// For example, score 1200 on board "abc" turns "{score} to
    		         	// {leaderboardID}" into "1200 to abc".
    		         	msg = msg.replace("{score}", "" + score);
    		         	msg = msg.replace("{leaderboardID}", leaderboardID);
    	         	 	displayAlert(msg);
     		        }
     		  	} catch (Exception e) {
     		 		displayAlert("Submit score failed with exception " + e);
     		  	}	   	 
    		}     	 
     	});
     }
     
     /**
      * Looks up the player's weekly rank and reports it only through the native
      * scoreRankCCallback. A failed request sends -1, a known public rank is passed on as is, and
      * an unknown public rank triggers a social lookup whose result, known or
      * LEADERBOARD_RANK_UNKNOWN, is passed on. For example, public rank 7 sends 7, while an
      * unknown public rank with social rank 3 sends 3. When not signed in, or on an exception,
      * only an alert is shown and the native side gets no callback.
      */
     public static void loadCurrentPlayerLeaderboardRank(final String leaderboardID, final int awaitTimeSeconds) {
      	app.runOnUiThread(new Runnable() {
      		@Override
     		public void run() {
     			try {
     	 			if (isSignedIn()) {
     	 				Log.d(TAG, "Call loadCurrentPlayerLeaderboardRank to leaderboardID=" + leaderboardID);
     	 		        PendingResult<Leaderboards.LoadPlayerScoreResult> rez = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(app.getCustomApiClient(), leaderboardID, LeaderboardVariant.TIME_SPAN_WEEKLY, LeaderboardVariant.COLLECTION_PUBLIC);
     	 		        rez.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
     	 		        	@Override
     	 		            public void onResult(Leaderboards.LoadPlayerScoreResult results) {
     	 		                if (!results.getStatus().isSuccess()) {
     	 		                	displayAlert("Post Score requires active Internet connnection");
     	 		                	scoreRankCCallback(-1);
     	 		                	return;
     	 		                }
     	 		                LeaderboardScore score = results.getScore();	
     	 		                // A missing score entry is treated the same as an unknown rank, so
     	 		                // both lead to the social lookup.
     	 		                long rank = score == null ? LeaderboardScore.LEADERBOARD_RANK_UNKNOWN : score.getRank();
     	 		                Log.d(TAG, "LeaderboardScore PUBLIC result RANK=" + rank);
     	 		                // No public rank: fall back to the social collection
     	 		                if (rank == LeaderboardScore.LEADERBOARD_RANK_UNKNOWN) {			                	
     		 		 		        // Same board and weekly span; only the collection changes to
     		 		 		        // the player's social circle.
     		 		 		        PendingResult<Leaderboards.LoadPlayerScoreResult> rez2 = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(app.getCustomApiClient(), leaderboardID, LeaderboardVariant.TIME_SPAN_WEEKLY, LeaderboardVariant.COLLECTION_SOCIAL);
     		 		 		        rez2.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
     		 		 		        	@Override
     		 		 		            public void onResult(Leaderboards.LoadPlayerScoreResult results) {
     		 		 		                if (!results.getStatus().isSuccess()) {
     		 		 		                	displayAlert("Post Score requres active Internet connnection");
     		 		 		                	scoreRankCCallback(-1);
     		 		 		                	return;
     		 		 		                }
     		 		 		                LeaderboardScore score = results.getScore();	
     		 		 		                long rank = score == null ? LeaderboardScore.LEADERBOARD_RANK_UNKNOWN : score.getRank();
     		 		 		                Log.d(TAG, "LeaderboardScore SOCIAL result RANK=" + rank);     		                	
     		 		 		                scoreRankCCallback(rank);
     		 		 		            }
     		 		 		        });     	 
     	 		                } else {
     	 		                	scoreRankCCallback(rank);
     	 		                }
     	 		            }     		 		        	
     	 		        });     	        	
     	        	} else {
     	         		String msg = context.getResources().getString(R.string.fail_get_rank);
     	         		displayAlert(msg);
     	        	}
     	  		} catch (Exception e) {
     	 			displayAlert("Get rank failed with exception " + e);
     	  		}	   	 
     		}     	 
      	});
      }
      
      public static void unlockAchievement(final String achievementID) {
      	app.runOnUiThread(new Runnable() {
      		 @Override
      		public void run() {
      			if (isSignedIn()) {
      				Log.d(TAG, "Try to unlock achievement " + achievementID);
      				Games.Achievements.unlock(app.getCustomApiClient(), achievementID);
      			} else {
      				String msg = context.getResources().getString(R.string.fail_unlock_achievement);
      				msg = msg.replace("{achievementID}", achievementID);
      				displayAlert(msg);
      			}
      		}     		
       	});
      }
      
      /**
       * numSteps goes to the Games API as given; the failure text fills both {achievementID} and
       * {numSteps}.
       */
      public static void incrementAchievement(final String achievementID, final int numSteps) {
      	app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			if (isSignedIn()) {
      				Games.Achievements.increment(app.getCustomApiClient(), achievementID, numSteps);
      			} else {
      				String msg = context.getResources().getString(R.string.fail_increment_achievement);
      				msg = msg.replace("{achievementID}", achievementID);
      				msg = msg.replace("{numSteps}", "" + numSteps);
      				displayAlert(msg);
      			}
      		}      		
       	});
      }
      
      /**
       * The three show methods open Games UI activities with distinct request codes, so their
       * results returning to the activity can be told apart by code.
       */
      public static void showAchievements() {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			if (isSignedIn()) {
      				app.startActivityForResult(Games.Achievements.getAchievementsIntent(app.getCustomApiClient()), REQUEST_ACHIEVEMENTS);    
      			} else {
      				String msg = context.getResources().getString(R.string.fail_show_achievements);
      				displayAlert(msg);
      			}
      		}     		  
    	  });
      }
      
      public static void showLeaderboards() {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			if (isSignedIn()) {
	      			app.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(app.getCustomApiClient()), REQUEST_LEADERBOARDS);
      			} else {
      				String msg = context.getResources().getString(R.string.fail_show_leaderboards);
      				displayAlert(msg);
      			}
      		}     		  
    	  });
      }
      
      public static void showLeaderboard(final String leaderboardID) {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			if (isSignedIn()) {
      				app.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(app.getCustomApiClient(), leaderboardID), REQUEST_LEADERBOARD);
      			} else {
      				String msg = context.getResources().getString(R.string.fail_show_leaderboard);
      				msg = msg.replace("{leaderboardID}", leaderboardID);
      				displayAlert(msg);
      			}
      		}     		  
    	  });
      }
      
      /**
       * The array reference goes to the runnable as is, so any change the caller makes before the
       * runnable runs on the UI thread is what gets passed on.
       */
      public static void inCloudSaveOrUpdate(final int key, final byte[] app_state) {
    	  app.runOnUiThread(new InCloudSaveOrUpdateRunnable(key, app_state));
      }
      
      public static void inCloudLoad(final int key) {
    	  app.runOnUiThread(new InCloudLoadRunnable(key));
      }
      
      public static void showAd() {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			app.showAd();
      		}     		  
    	  });
      }
      
      public static void hideAd() {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
      			app.hideAd();
      		}     		  
    	  });
      }
      
      /**
       * Computed on the calling thread from the activity's screen metrics; a smart banner's height
       * depends on the device's screen height.
       */
      public static int getAdBlockHeightInPixels() {
    	  return AdSize.SMART_BANNER.getHeightInPixels(app);
      }
      
      public static void showRate() {
    	  app.runOnUiThread(new Runnable() {
      		@Override
      		public void run() {
          	 	// A market URI needs an app that handles it; if none does, startActivity throws
          	 	// ActivityNotFoundException, which nothing here catches.
          	 	app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nortetix.bestmemory")));
      		}     		  
    	  });
      }
      
      /**
       * Unlike the other UI methods, this runs on the caller's thread and starts the chooser from
       * context rather than posting to app.
       */
      public static void shareText(String shareText) {
	      String imagePath = "http://app-icons.example/photos/playstore-icon.png";
	      Uri imageUri = Uri.parse(imagePath);
	    
	      String appUrl = "http://play.google.com/store/apps/details?id=com.nortetix.bestmemory";
	      // The link is appended with no separator, so the text should end in a space or newline.
	      // For example, "Score 10! " is followed directly by the store link.
	      shareText = shareText + appUrl;
	    
	      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		  sharingIntent.setType("text/plain");
		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		
		  String target = "Share score";
		  context.startActivity(Intent.createChooser(sharingIntent, target));
      }
     
     //=================================================
     // C Callbacks
     
     //load the score rank
     public static native void scoreRankCCallback(long rank);
     
     //in-cloud listeners
     public static native void notifyInCloudSavingOrUpdate();
     /**
      * Implemented in native code; like notifyInCloudSavingOrUpdate above, nothing in this class
      * calls it.
      */
     public static native void notifyInCloudLoad();
}
