/*
 * Runs the home search screen: typed letters fetch suggestions from a web service, and a word of
 * the day read from the "ValuesLayout" preferences is shown with its Urdu meanings, audio clips
 * and definitions. onCreateView wires every view and listener; when the activity intent's "check"
 * extra is true it starts a getDetail task that downloads definitions, saves them to the same
 * preferences and fills the definition view, otherwise it shows the saved definition. onPause and
 * onStop cancel that task, onResume restarts it, and onDestroyView releases the MediaPlayers
 * collected in players. Choosing a suggestion, submitting a search or tapping the word opens
 * SearchResultActivity with a "query" extra.
 */
package com.prinero.android.dictionary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.prinero.android.View.SettingsToggle;
import com.prinero.android.helper.Farsi;
import com.prinero.android.helper.NetworkDetection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for the English voice button, but it is attached to
 * engVoice only from engPlayer's prepared callback, so taps before the clip is ready do nothing.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Each onCreateView call overwrites it with that view's search box.
     */
    public AutoCompleteTextView wordSearch;
    ProgressBar pb;
    TextView definitiontv, defheading, favorite, recent, trending, help, mean;
    Dialog custom;
    NetworkDetection nc;
    RelativeLayout defhead, favlayout, reclayout, trendlayout;
    ImageButton engVoice;
    LinearLayout urduLay;
    /**
     * definitions is written by getDetail on its background thread and read in its onPostExecute;
     * voice holds the English clip source and urVoice the comma-separated Urdu clip sources, both
     * read from preferences in onCreateView.
     */
    String definitions, voice, urVoice;
    /**
     * Created only in the online branch of onCreateView and otherwise left null, which is why
     * every lifecycle use of it is guarded by online.
     */
    getDetail gdHOME;
    private Tracker tracker;
    PreferencesHandler ph;
    /**
     * Both the adapter and stringList are replaced by new objects each time a suggestion request
     * finishes.
     */
    AutoSuggestAdapter adapter;
    List<String> stringList;
    /**
     * Holds only the latest suggestion request; a new keystroke replaces the reference without
     * cancelling the earlier task, so each finished task still replaces the adapter when its
     * result arrives.
     */
    AsyncTask<Void, Void, String> newSync;
    SettingsToggle tg;
    MediaPlayer engPlayer;
    /**
     * Every MediaPlayer created in onCreateView is added here so onDestroyView can release them
     * together.
     */
    List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    LayoutInflater inflator;
    /**
     * Copy of the "check" intent extra. onStop, onPause and onResume touch gdHOME only when it is
     * true, because gdHOME is created only in that branch.
     */
    Boolean online;
    boolean check = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker is fetched once per fragment creation; onResume uses it to report a screen
        // view each time the fragment comes back to the foreground.
        tracker = EasyTracker.getInstance(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is set before the hit is built, so each resume is reported as one app
        // view named "SearchFragment".
        tracker.set("&cd", this.getClass().getSimpleName());
        tracker.send(MapBuilder.createAppView().build());
        // A definition fetch that onPause or onStop cancelled runs again.
        if (online && gdHOME.isCancelled()) {
            // An AsyncTask instance can execute only once, so a fresh getDetail is built with the
            // cancelled task's Link instead of calling execute on the old one again.
            gdHOME = new getDetail(gdHOME.Link);
            gdHOME.execute();
        }

    }

    /**
     * Builds the screen in one pass: finds views, sets up the search box listeners, reads the word
     * of the day, starts audio preparation on background threads, adds one row per Urdu meaning,
     * then fetches or shows definitions. The root is inflated with attachToRoot false and
     * returned, so the fragment manager attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ph = new PreferencesHandler(getContext());
        final TextView wodheading = (TextView) rootView.findViewById(R.id.wodhead);
        final TextView wod = (TextView) rootView.findViewById(R.id.wod);

        final TextView date = (TextView) rootView.findViewById(R.id.date);
        final TextView error = (TextView) rootView.findViewById(R.id.errormsg);

        pb = (ProgressBar) rootView.findViewById(R.id.progressbar);
        definitiontv = (TextView) rootView.findViewById(R.id.definitions);
        defheading = (TextView) rootView.findViewById(R.id.Defheading);
        favorite = (TextView) rootView.findViewById(R.id.favorite);
        recent = (TextView) rootView.findViewById(R.id.recent);
        trending = (TextView) rootView.findViewById(R.id.trending);
        help = (TextView) rootView.findViewById(R.id.help);
        defhead = (RelativeLayout) rootView.findViewById(R.id.definitionlayout);
        favlayout = (RelativeLayout) rootView.findViewById(R.id.favlayout);
        reclayout = (RelativeLayout) rootView.findViewById(R.id.reclayout);
        trendlayout = (RelativeLayout) rootView.findViewById(R.id.trendlayout);
        wordSearch = (AutoCompleteTextView) rootView.findViewById(R.id.wordSearch);
        // The dropdown filters only from three characters on, matching the length check in
        // onTextChanged.
        wordSearch.setThreshold(3);
        tg = (SettingsToggle) rootView.findViewById(R.id.urduONOFF);
        engVoice = (ImageButton) rootView.findViewById(R.id.engVoice);
        urduLay = (LinearLayout) rootView.findViewById(R.id.urduLayout);

        inflator = LayoutInflater.from(getActivity());
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        final Typeface fontblack = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Italic.ttf");
        final Typeface urdufont = Typeface.createFromAsset(getActivity().getAssets(), "asunaskh.ttf");
        // tf is a Farsi-shaping font used only below API 14, where the Urdu text is also run
        // through Farsi.Convert; currentapiVersion picks between the two paths.
        Typeface tf = Farsi.GetFarsiFont(getActivity());
        final int currentapiVersion = Build.VERSION.SDK_INT;
        favorite.setTypeface(font);
        recent.setTypeface(font);
        trending.setTypeface(font);


        // These padding values are raw pixels, not dp, so their visual size changes with screen
        // density.
        wordSearch.setPadding(15, 0, 15, 0);

        wordSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(final CharSequence arg0, int start, int before, int count) {
                // Only text made solely of letters and spaces goes further; for example "sun"
                // matches while "sun2" or "sun." does nothing.
                if (arg0.toString().matches("[a-zA-Z ]+")) {
                    // Each qualifying keystroke from the third character on sends its own request;
                    // typing "hous" sends one for "hou" and one for "hous".
                    if (arg0.length() > 2) {

                        // The network call runs in doInBackground off the main thread, and
                        // onPostExecute updates the dropdown back on the main thread.
                        newSync = new AsyncTask<Void, Void, String>() {
                            @Override
                            protected String doInBackground(Void... params) {
                                // If the request throws an IOException the result stays empty, the
                                // JSONArray parse in onPostExecute then throws, and the current
                                // adapter is kept.
                                String result = "";
                                try {
                                    String text = arg0.toString();
                                    HttpClient httpclient = new DefaultHttpClient();
                                    if (text.contains(" ")) {
                                        // Spaces become underscores before sending, so "ice cream"
                                        // is requested as word=ice_cream.
                                        text = text.replace(" ", "_");
                                    }
                                    HttpPost httpPost =
                                            new HttpPost("http://app.wordsite.example/dic_ac.aspx?word=" + text);

                                    // Sent as a POST with the word only in the query string; the
                                    // whole response body is read as one string.
                                    HttpResponse httpResponse = httpclient.execute(httpPost);
                                    HttpEntity httpEntity = httpResponse.getEntity();
                                    result = EntityUtils.toString(httpEntity);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                return result;
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                super.onPostExecute(result);
                                try {
                                    if (stringList != null && adapter != null) {
                                        if (stringList.size() == 0) {
                                            stringList.clear();
                                            adapter.clear();
                                            adapter.notifyDataSetChanged();
                                            adapter.notifyDataSetInvalidated();
                                        }
                                    }
                                    stringList = new ArrayList<String>();
                                    // The response must be a JSON array; each element is read as a
                                    // string and becomes one suggestion in order.
                                    JSONArray jsonArray = new JSONArray(result);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        stringList.add(jsonArray.getString(i));
                                    }
                                    // A new adapter is set on every result rather than updating
                                    // the old one, and the dropdown is then forced open even if
                                    // the box lost focus.
                                    adapter = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_list_item_1, stringList);

                                    wordSearch.setAdapter(adapter);
                                    wordSearch.showDropDown();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        };
                        newSync.execute();
                    } else if (arg0.length() == 0) {
                        if (stringList != null && adapter != null) {
                            stringList.clear();
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetInvalidated();
                            wordSearch.clearListSelection();
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        wordSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {

                // Suggestions are plain strings, so the chosen item is cast directly and sent
                // unchanged as the search query.
                String selectedItem = (String) adapterView.getItemAtPosition(itemIndex);

                startActivity(new Intent(getContext(), SearchResultActivity.class).putExtra("query", selectedItem));
            }
        });
        wordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false so
                // the text view handles it the usual way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = arg0.getText().toString();
                    // An empty box is still consumed, but no search screen opens.
                    if (word.length() > 0) {
                        startActivity(new Intent(getContext(), SearchResultActivity.class).putExtra("query", word));
                    }
                    handled = true;
                }
                return handled;
            }
        });

        Intent i = getActivity().getIntent();

        // A missing extra reads as false, which takes the offline branch below; the value is
        // copied to online so the lifecycle methods see it.
        final Boolean check = i.getBooleanExtra("check", false);
        online = check;

        // Each value comes from the "ValuesLayout" preferences, and any missing key reads as an
        // empty string.
        final String english = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("english", "");
        final String urdu = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("urdu", "");
        final String dates = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("date", "");
        voice = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("voice", "");
        urVoice = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("urVoice", "");
        // The player is added to players before preparing starts, so onDestroyView releases it
        // whether or not preparing succeeds.
        engPlayer = new MediaPlayer();
        players.add(engPlayer);


        // prepare() blocks while the source loads, so it runs on a new thread; any exception is
        // only printed and the English button then never gets a listener.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    engPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    engPlayer.setDataSource(voice);
                    engPlayer.prepare();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // This prepared callback is the only place engVoice gets its click listener, tying the
        // button to a ready player.
        engPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer arg0) {
                engVoice.setOnClickListener(SearchFragment.this);
            }
        });

        // Meanings and clip sources are parallel comma-separated lists: index x of one pairs with
        // index x of the other, so meanings "a,b" with sources " ,clip" give a first row with no
        // voice button and a second row playing "clip".
        String urduString[] = urdu.split(",");
        String urduVoiceString[] = urVoice.split(",");

        for (int x = 0; x < urduString.length; x++) {
            // Each meaning gets its own inflated row; the mean field is reassigned per row and
            // ends up pointing at the last row's text view.
            View view = inflator.inflate(R.layout.urdu_layout, null);

            final ImageButton urduVoice = (ImageButton) view
                    .findViewById(R.id.urduVoice);
            mean = (TextView) view.findViewById(R.id.wodmean);

            // A source that is exactly one space means no clip: the button is hidden and no player
            // is created for that row.
            if (urduVoiceString[x].equalsIgnoreCase(" ")) {
                urduVoice.setVisibility(View.GONE);
            } else {
                // Each clip gets its own player, registered in players, prepared on its own
                // thread, and wired to its row's button only once prepared.
                final MediaPlayer urduPlayer = new MediaPlayer();
                players.add(urduPlayer);
                // The loop index is copied because the Runnable can only capture final or
                // effectively final locals.
                final int finalX = x;
                urduPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer arg0) {
                        urduVoice.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                urduPlayer.start();

                            }
                        });

                    }
                });
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            urduPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            urduPlayer.setDataSource(urduVoiceString[finalX]);
                            urduPlayer.prepare();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }).start();

            }
            // Below API 14 the Urdu text is reshaped with Farsi.Convert and shown in tf; newer
            // versions show the stored text directly in the bundled asunaskh font.
            if (currentapiVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mean.setTypeface(tf);
                mean.setText(Farsi.Convert(urduString[x]));
            } else {
                mean.setTypeface(urdufont);
                mean.setText(urduString[x]);
            }
            urduLay.addView(view);

        }

        urdu.replace(",", "\n");

        // Online, the word is shown and fresh definitions are downloaded; offline, whatever
        // definition an earlier getDetail run saved is shown instead.
        if (check) {
            // The Runnable is posted to the main thread's queue with an 8 ms delay, so it runs
            // after onCreateView has returned its view.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    // The word, date and heading fonts are set only when a stored word exists;
                    // otherwise these views keep what the layout gives them.
                    if (!"".equals(english)) {
                        wod.setText(english);
                        wod.setTypeface(font);
                        date.setText(dates);
                        date.setTypeface(font);
                        wodheading.setTypeface(fontblack);
                        Log.d("shared preference", english + " " + urdu + " " + dates);
                    }
                }
            }, 8);

            // The word is URL-encoded, and its spaces are sent as &nbsp;.
            String Link = "http://app.wordsite.example/definition.aspx?word=" + Uri.encode(english, " ").replaceAll(" ", "&nbsp;");

            // Kept in gdHOME so onPause, onStop and onResume can cancel and restart the download.
            gdHOME = new getDetail(Link);
            gdHOME.execute();
        } else {
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    // The stored word is re-read only to decide which views to show; the displayed
                    // text still comes from english and dates, read earlier in onCreateView.
                    String english1 = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("english", "");
                    getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("urdu", "");
                    getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("date", "");
                    String def = getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).getString("definitions", "");
                    if (!"".equals(english1)) {
                        wod.setText(english);
                        wod.setTypeface(font);
                        date.setText(dates);
                        date.setTypeface(font);
                        wodheading.setTypeface(fontblack);
                        // A definition saved by an earlier getDetail run is shown; without one,
                        // the heading, layout and text of the definition block are all hidden.
                        if (!"".equals(def)) {
                            definitiontv.setText(def);
                        } else {
                            defheading.setVisibility(View.GONE);
                            defhead.setVisibility(View.GONE);
                            definitiontv.setVisibility(View.GONE);
                        }
                    } else {
                        // With no stored word, only the error message stays visible and every word
                        // and definition view is hidden.
                        error.setText("No Word of the Day Present at the moment! Please Try Again Later!");
                        error.setVisibility(View.VISIBLE);
                        wod.setVisibility(View.GONE);
                        wodheading.setVisibility(View.GONE);
                        date.setVisibility(View.GONE);
                        defheading.setVisibility(View.GONE);
                        defhead.setVisibility(View.GONE);
                        definitiontv.setVisibility(View.GONE);

                    }

                }
            }, 8);
        }

        wod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Searches whatever the word view shows at tap time, which stays as the layout set
                // it when no word was stored.
                String in = wod.getText().toString();


                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("query", in);
                startActivity(intent);

            }
        });

        // The tile listeners are set last, after all the views they use have been found.
        onclick();

        return rootView;
    }

    /**
     * Each of the three tiles replaces the content_frame container with a new list fragment under
     * its own tag and adds the change to the back stack, so Back returns to this screen.
     */
    public void onclick() {
        favlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment = new FavoriteFragment();
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment, "favorite").addToBackStack("Tag").commit();

                }
            }
        });
        reclayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment = new RecentFragment();
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment, "recent").addToBackStack("Tag").commit();

                }
            }
        });
        trendlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment = new TrendingFragment();
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment, "trending").addToBackStack("Tag").commit();

                }
            }
        });


    }

    /**
     * Shows a dialog with the given title and message over the alertdialog layout; both buttons
     * also close it, as AlertDialog buttons do by default, and Retry additionally calls this
     * fragment's onCreate with a null bundle.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflator = getActivity().getLayoutInflater();
        inflator.inflate(R.layout.alertdialog, null);
        alertDialog.setView(inflator.inflate(R.layout.alertdialog, null));

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);


        // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchFragment.this.onCreate(null);
            }
        });


        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Downloads a word's synonyms and definitions from Link; the definition text reaches the
     * fragment through the definitions field and is also saved to preferences so the offline
     * branch of onCreateView can show it later.
     */
    public class getDetail extends AsyncTask<Void, Void, Boolean> {
        String Link = "";
        /**
         * Each synonym is followed by one space, so ["big","large"] becomes "big large ".
         */
        String synonym;

        public getDetail(String link) {
            Link = link;

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress bar is visible while
            // the download runs.
            pb.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            Boolean b = false;
            try {
                JSONParser jParser = new JSONParser();

// Getting JSON from URL
                JSONObject json = jParser.getJSONFromUrl(Link);

                // A JSON object whose text is three characters or fewer, such as {}, counts as no
                // result; a missing "synonyms" or "definition" key throws and is reported as false
                // by the catch below.
                if (json.toString().length() > 3) {
                    JSONArray syn = json.getJSONArray("synonyms");
                    JSONArray definition = json.getJSONArray("definition");
                    if (definition.length() == 0) {
                        Log.d("Definition", "no definition");
                    }
                    Log.d("definition", definition.toString());
                    StringBuilder sb = new StringBuilder();
                    StringBuilder def = new StringBuilder();
                    for (int i = 0; i < syn.length(); i++) {
                        sb.append(syn.get(i) + " ");
                    }
                    synonym = sb.toString();
                    // Each definition ends with a newline, so two entries give "first\nsecond\n"
                    // as the displayed text.
                    for (int i = 0; i < definition.length(); i++) {
                        def.append(definition.get(i) + "\n");
                    }
                    Log.i("def", def.toString());
                    definitions = def.toString();
                    // commit() writes synchronously, which here happens on the background thread
                    // rather than the main one.
                    getActivity().getSharedPreferences("ValuesLayout", Context.MODE_PRIVATE).edit()
                            .putString("definitions", definitions).commit();
                    b = true;
                } else {
                    b = false;
                }
            } catch (Exception e) {
                Log.e("T Error", e.toString());
                b = false;
            }
            return b;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after a finished download; a cancelled task gets onCancelled
            // instead, so this code does not run then.
            pb.setVisibility(View.GONE);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
            if (result) {
                Log.d("onPostExecute", result.toString());
                defheading.setTypeface(font);
                definitiontv.setText(definitions);
                definitiontv.setTypeface(font);


            } else {
                Log.d("onPostExecute", result.toString());
                // On failure the definition text, its layout and its heading are all hidden,
                // leaving only the word of the day.
                definitiontv.setVisibility(View.GONE);
                defhead.setVisibility(View.GONE);
                defheading.setVisibility(View.GONE);

                definitiontv.setTypeface(font);
            }
            super.onPostExecute(result);

        }
    }

    @Override
    public void onClick(View v) {
        // Only engVoice is routed here; any other view id falls through without doing anything.
        switch (v.getId()) {

            case R.id.engVoice:
                engPlayer.start();
                break;

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded by online because gdHOME exists only when the "check" extra was true.
        if (online) {
            Log.d("getDetail Status", gdHOME.getStatus().toString());
            // Only a running task is cancelled; cancel(true) also interrupts the worker thread
            // while the download is under way, and a pending or finished task is left alone.
            if (gdHOME.getStatus() == AsyncTask.Status.RUNNING) {
                gdHOME.cancel(true);
                Log.d("getDetail onStop", "async cancelled");
            } else if (gdHOME.getStatus() == AsyncTask.Status.FINISHED) {
                Log.d("getDetailHome asynctask", "task finished");
            }
        }
        Log.d("onStop", "true");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (online) {
            if (gdHOME.getStatus() == AsyncTask.Status.RUNNING) {
                // onResume starts the fetch again.
                gdHOME.cancel(true);
            } else if (gdHOME.getStatus() == AsyncTask.Status.FINISHED) {

            }
        }
        Log.d("onPause", "true");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the English player and every Urdu player, then clears the list so a later
        // onCreateView starts collecting into an empty list.
        for (MediaPlayer player : players) {
            player.release();
        }
        players.clear();
    }


}
