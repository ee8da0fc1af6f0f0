/*
 * Binds each GetMeaning2 item to a freshly inflated row showing the English meaning, an optional
 * romanized form and the Urdu meaning, each with a speaker button. For every row a MediaPlayer is
 * prepared from the item's voice URL on its own background thread. The speaker's click listener is
 * attached only from the prepared callback, so a button does nothing until its audio is ready. The
 * Urdu player is created only when the item has a non-empty Urdu voice URL. How the Urdu text is
 * rendered depends on the device API level.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinero.android.helper.Farsi;

import java.io.IOException;
import java.util.List;

public class MeanAdapter2 extends ArrayAdapter<GetMeaning2> {
	private int resource;
	Context context;
	Typeface tf;
	public MeanAdapter2(Context context, int resource, List<GetMeaning2> objects,
			Typeface tf) {
		
		super(context, resource, objects);
		this.tf=tf;
		this.resource = resource;
		this.context=context;
	}
	/**
	 * Inflates a new row on every call and ignores convertView, so each visible row gets its own
	 * pair of players.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInf.inflate(resource, null);
		
		TextView english = (TextView) view.findViewById(R.id.english1);
		TextView urdu = (TextView) view.findViewById(R.id.urdu1);
		TextView roman = (TextView) view.findViewById(R.id.roman);
		Typeface font = Typeface.createFromAsset(context.getAssets(), "asunaskh.ttf");
		Typeface tf = Farsi.GetFarsiFont(context);
		final ImageButton englishSpeaker = (ImageButton) view.findViewById(R.id.engSpeaker);
		final ImageButton urduSpeaker = (ImageButton) view.findViewById(R.id.urduSpeaker);
		GetMeaning2 mean = getItem(position);
		final String engURL = mean.getVoice();
		final String urduURL = mean.getUrVoice();
		
		final MediaPlayer engPlayer = new MediaPlayer();
		
		// prepare() blocks while it loads the URL, so it runs off the UI thread; on IOException
		// the trace is printed, onPrepared never fires and the English speaker stays without a
		// click listener.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					engPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					engPlayer.setDataSource(engURL);
					engPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		engPlayer.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				englishSpeaker.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						engPlayer.start();
						
					}
				});
				
			}
		});
		// An empty Urdu voice URL hides the Urdu speaker with GONE, which also frees its space in
		// the row, and no Urdu player is made.
		if(urduURL.equalsIgnoreCase("")) {
			urduSpeaker.setVisibility(View.GONE);
		}
		else {
			final MediaPlayer urduPlayer = new MediaPlayer();
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						urduPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						urduPlayer.setDataSource(urduURL);
						urduPlayer.prepare();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
			
			urduPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					urduSpeaker.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							urduPlayer.start();
						}
					});
					
				}
			});
		}
		
		english.setTypeface(tf);
		english.setText(mean.getMeaningName());
		// The romanized form is wrapped in parentheses, so a value of kitab shows as (kitab); when
		// it is null the roman view keeps its layout text.
		if(mean.getMeanRoman()!=null) {
			roman.setText("("+mean.getMeanRoman()+")");
		}
		
		// Below ICE_CREAM_SANDWICH (API 14) the Urdu text is passed through Farsi.Convert and
		// drawn with the helper's font; from API 14 up the raw text is drawn with the bundled
		// asunaskh.ttf font.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
	    if (currentapiVersion < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
	       urdu.setTypeface(tf);
	       urdu.setText(Farsi.Convert(mean.getMeanUrdu()));
	    } else{
	         urdu.setTypeface(font);
			 urdu.setText(mean.getMeanUrdu());
	     }
		
		return view;
	}

}
