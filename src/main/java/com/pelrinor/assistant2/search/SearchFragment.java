/*
 * Runs the search tab: on creation it shows cached or newly requested games in a list, asks for
 * hot words, and wires listener classes that read and set its package-private views and flags.
 * Tapping the search bar opens an overlay of randomly chosen hot words; a tapped word or typed
 * keyword goes through search(), whose callback shows results, a no-match view with other
 * suggestions and recommended games, or the no-network view. loadRequested and searchRunning are
 * set before a request and cleared by its callback, so the retry tap and the keyboard search
 * action ignore repeats meanwhile. onCreateView must bind the views before any other method runs.
 */
package com.pelrinor.assistant2.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.PageSelectListener;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.protocol.P10011HotWordsReq;
import com.pelrinor.assistant2.protocol.P10015GameListReq;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.view.adapter.GameListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class SearchFragment extends Fragment implements PageSelectListener {

  View loadingLayout;
  /**
   * Set by the retry listener and cleared by GameListRequestCallback; retry taps are ignored while
   * it is true.
   */
  boolean loadRequested;
  View noNetworkLayout;
  EditText searchInput;
  ImageView clearView;
  View noMatchLayout;
  View hotWordLayout;
  View contentLayout;
  /**
   * True from the keyboard search action until SearchRequestCallback answers; while true, another
   * keyboard search is ignored.
   */
  boolean searchRunning;
  RecyclerView resultRecycler;
  /**
   * SearchRequestCallback creates it on the first successful search and clears and refills this
   * same list on later ones.
   */
  ArrayList<ZoneItem> resultList;
  GameListAdapter resultAdapter;
  private GameListAdapter gameAdapter;
  /**
   * Null until a cached or downloaded reply is converted; onGameListLoaded shows the no-network
   * view while it stays null, and buildHotWordTable2 skips recommendations.
   */
  ArrayList<ZoneItem> gameList;
  private RecyclerView strategyRecycler;
  private EditText searchEdit;
  private ImageView clearIcon;
  /**
   * Both table builders read it and do nothing while it is null or empty.
   */
  List<String> hotWords;
  private TableLayout hotWordTable;
  private TableLayout hotWordHisTable;
  private TableLayout hotWordTable2;
  private LinearLayout recommendTable;
  private View cancelView;

  /**
   * Holds the last keyword given to search(); empty before the first search.
   */
  private String keyword = "";

  /**
   * Screen width in pixels, set in onCreateView and used to size recommended items; 0 until then.
   */
  private int screenWidth = 0;
  /**
   * Overlay that holds the hot-word lists; ShowHotWordsClickListener shows it and
   * CancelClickListener or onPageChanged hide it.
   */
  View hotWordContainer;

  /**
   * Attaches gameAdapter to the strategy list, so createGameAdapter must run first or the list is
   * given a null adapter.
   */
  private void initStrategyList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    strategyRecycler.setLayoutManager(layoutManager);
    strategyRecycler.setAdapter(gameAdapter);
  }

  /**
   * Builds an adapter over the current gameList; each completed load or cache restore makes a new
   * one.
   */
  private void createGameAdapter() {
    gameAdapter = new GameListAdapter(getActivity(), gameList);
  }

  /**
   * Reads the reply that GameListRequestCallback cached under "game". When one exists, gameList
   * takes its converted value and the result says whether that value is non-null; with nothing
   * cached it returns false and gameList is left alone.
   */
  private boolean loadCachedGames() {
    Serializable res = SerialStore.readObject(getActivity(), "game");
    if (res != null) {
      // The cast expects the type that GameListRequestCallback writes under this key.
      gameList = ProtocolConverter.toGameItems((P10015GameListRes) res);
      return gameList != null;
    } else {
      return false;
    }
  }

  /**
   * Sends a game-list request with no keyword; GameListRequestCallback stores the reply and then
   * calls onGameListLoaded.
   */
  final void requestGameList() {
    RequestManager.getInstance(getActivity()).send(new GameListRequestCallback(this, new P10015GameListReq()));
  }

  /**
   * Hides the loading view, then shows the list or, when gameList is still null, the no-network
   * view with its retry listener.
   */
  final void onGameListLoaded() {
    loadingLayout.setVisibility(View.GONE);
    if (gameList == null) {
      showNoNetwork(true);
    } else {
      createGameAdapter();
      initStrategyList();
      showNoNetwork(false);
    }
  }

  /**
   * Sends the hot-word request through RequestManager with a HotWordsCallback bound to this
   * fragment.
   */
  private void requestHotWords() {
    RequestManager.getInstance(getActivity()).send(new HotWordsCallback(this, new P10011HotWordsReq()));
  }

  /**
   * Fills the overlay's two hot-word tables from up to nine distinct words drawn at random. The
   * first six go three to a row into hotWordTable, and any after them go into hotWordHisTable,
   * padded to full rows with blank cells.
   */
  final void buildHotWordTable() {
    if (hotWords != null && hotWords.size() != 0) {
      //tableview
      TableRow.LayoutParams tableRowParams =
              new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                      TableRow.LayoutParams.WRAP_CONTENT);
      // Weight 1 on every cell splits each row's width equally among its three cells; one params
      // object is shared by all the cells built here.
      tableRowParams.weight = 1;
      tableRowParams.setMargins(20, 15, 20, 15);
      // Cleared first because each refresh tap runs this method again.
      hotWordTable.removeAllViews();
      List<String> tempHotWords = new ArrayList<String>();

      Random rd = new Random();
      int size = 0;
      // The loop stops once size reaches this count, so a hotWords list with repeats, say five
      // entries holding three different words, stops at three and does not keep drawing.
      int distinct = new HashSet<String>(hotWords).size();
      // Draws random words, skipping ones already taken, until it holds 9 or as many distinct
      // words as hotWords has.
      do {
        String hw = hotWords.get(rd.nextInt(hotWords.size()));
        if (!tempHotWords.contains(hw)) {
          tempHotWords.add(hw);
          size++;
        }
      } while (size < distinct && size < 9);

      // A starter row; the first word, at index 0, replaces it with a new row.
      TableRow tableRow = new TableRow(getActivity());

      int wordIndex = 0;
      // Each row is added to the table when its third cell, at index % 3 == 2, is placed, so
      // indices 0 to 5 make two rows. The check below ends the loop after the seventh word, so
      // hotWordTable never gets more than two rows.
      for (String word : tempHotWords) {
        if (wordIndex % 3 == 0) {
          tableRow = new TableRow(getActivity());
        }
        TextView textView = new TextView(getActivity());
        textView.setText(word);
        textView.setTag(word);
        textView.setLayoutParams(tableRowParams);
        textView.setTextAppearance(getActivity(), R.style.HotWordButton);
        textView.setBackgroundResource(R.drawable.bg_hotword);
        textView.setPadding(15, 15, 15, 15);
        textView.setSingleLine(true);
        textView.setOnClickListener(new HotWordTagClickListener(this)
        );
        textView.setGravity(Gravity.CENTER);
        tableRow.addView(textView);
        if (wordIndex % 3 == 2) {
          hotWordTable.addView(tableRow);
        }
        wordIndex++;
        if (wordIndex > 6) {
          break;
        }
      }
      // Fewer than six words leave a partly filled last row, which is added too.
      if (wordIndex < 6 && wordIndex % 3 != 0) {
        hotWordTable.addView(tableRow);
      }

      // n starts at 6 and moves with i, so n % 3 gives the cell's column just as wordIndex did.
      int n = 6;
      hotWordHisTable.removeAllViews();
      // With six or fewer words n stays 6, this loop and the padding below add nothing, and
      // hotWordHisTable stays empty.
      if (tempHotWords.size() > 6) {
        for (int i = 6; i < tempHotWords.size(); i++) {
          if (n % 3 == 0) {
            tableRow = new TableRow(getActivity());
          }
          final TextView textView = new TextView(getActivity());
          textView.setText(tempHotWords.get(n));
          textView.setTag(tempHotWords.get(n));
          textView.setLayoutParams(tableRowParams);
          textView.setTextAppearance(getActivity(), R.style.HotWordButton);
          textView.setBackgroundResource(R.drawable.bg_hotword);
          // Set after setTextAppearance, so black replaces the style's colour for these cells.
          textView.setTextColor(Color.parseColor("#000000"));
          textView.setPadding(15, 15, 15, 15);
          textView.setSingleLine(true);
          textView.setOnClickListener(new HotWordHisTagClickListener(this)
          );
          textView.setGravity(Gravity.CENTER);
          tableRow.addView(textView);
          if (n % 3 == 2) {
            hotWordHisTable.addView(tableRow);
          }
          n++;
        }
      }

      // Pads the last row with blanks; for example, seven words end with n = 7, and 7 % 3 = 1, so
      // two blanks follow the word at index 6.
      if (n % 3 == 1) {
        for (int j = 0; j < 2; j++) {
          TextView textView = new TextView(getActivity());
          textView.setText("");
          textView.setLayoutParams(tableRowParams);
          tableRow.addView(textView);
        }
        hotWordHisTable.addView(tableRow);
      }
      // Eight words end with n = 8, and 8 % 3 = 2, so one blank completes the row holding indices
      // 6 and 7.
      if (n % 3 == 2) {
        TextView textView = new TextView(getActivity());
        textView.setText("");
        textView.setLayoutParams(tableRowParams);
        tableRow.addView(textView);
        hotWordHisTable.addView(tableRow);
      }

    }
  }

  /**
   * Fills the no-match view with up to six random distinct hot words, three to a row with blanks
   * padding the last row, followed by a strip of recommended games from gameList.
   */
  private void buildHotWordTable2() {
    if (hotWords != null && hotWords.size() != 0) {
      //热词table
      TableRow.LayoutParams tableRowParams =
              new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                      TableRow.LayoutParams.WRAP_CONTENT);
      tableRowParams.weight = 1;
      tableRowParams.setMargins(20, 15, 20, 15);
      // Cleared first because showNoMatch calls this after every unmatched search.
      hotWordTable2.removeAllViews();
      List<String> tempHotWords = new ArrayList<>();

      Random rd = new Random();
      int size = 0;
      int distinct = new HashSet<String>(hotWords).size();
      // Same draw as in buildHotWordTable, capped at six words.
      do {
        String hw = hotWords.get(rd.nextInt(hotWords.size()));
        if (!tempHotWords.contains(hw)) {
          tempHotWords.add(hw);
          size++;
        }
      } while (size < distinct && size < 6);

      TableRow tableRow = new TableRow(getActivity());

      int wordIndex = 0;
      for (String word : tempHotWords) {
        if (wordIndex % 3 == 0) {
          tableRow = new TableRow(getActivity());
        }
        TextView textView = new TextView(getActivity());
        textView.setText(word);
        textView.setTag(word);
        textView.setLayoutParams(tableRowParams);
        textView.setTextAppearance(getActivity(), R.style.HotWordButton);
        textView.setBackgroundResource(R.drawable.bg_hotword);
        textView.setPadding(15, 15, 15, 15);
        textView.setSingleLine(true);
        textView.setOnClickListener(new HotWordTable2TagClickListener(this)
        );
        textView.setGravity(Gravity.CENTER);
        tableRow.addView(textView);
        if (wordIndex % 3 == 2) {
          hotWordTable2.addView(tableRow);
        }
        wordIndex++;
      }

      // Pads the last row to three cells. For example, 4 words leave wordIndex 4, and 4 % 3 = 1, so
      // two blanks are added.
      if (wordIndex % 3 == 1) {
        for (int j = 0; j < 2; j++) {
          TextView textView = new TextView(getActivity());
          textView.setText("");
          textView.setLayoutParams(tableRowParams);
          tableRow.addView(textView);
        }
        hotWordTable2.addView(tableRow);
      }
      if (wordIndex % 3 == 2) {
        TextView textView = new TextView(getActivity());
        textView.setText("");
        textView.setLayoutParams(tableRowParams);
        tableRow.addView(textView);
        hotWordTable2.addView(tableRow);
      }

      // While gameList is null, the strip keeps whatever it showed before.
      if (gameList != null) {
        recommendTable.removeAllViews();
        int n = 0;
        // at most 10 recommended games
        for (ZoneItem game : gameList) {
          View item = buildGameItem(game);
          recommendTable.addView(item);
          // The item is inflated without a parent, so it gets its layout params from addView; they
          // are read only after it is added.
          ViewGroup.LayoutParams params = item.getLayoutParams();
          // Multiplying before dividing keeps integer precision: on a 1080-pixel screen 1080 * 95
          // / 400 = 256 pixels, about a quarter of the width, whereas 95 / 400 alone would give 0.
          params.width = screenWidth * 95 / 400;
          item.setLayoutParams(params);
          n++;
          if (n >= 10) {
            break;
          }
        }
      }
    }
  }

  /**
   * Shows the result list in place of the hot-word and no-match views.
   */
  final void showResults() {
    noMatchLayout.setVisibility(View.GONE);
    hotWordLayout.setVisibility(View.GONE);
    resultRecycler.setVisibility(View.VISIBLE);
  }

  /**
   * Switches to the no-match view and rebuilds its suggestions, so each unmatched search shows a
   * new random set.
   */
  final void showNoMatch() {
    hotWordLayout.setVisibility(View.GONE);
    resultRecycler.setVisibility(View.GONE);
    noMatchLayout.setVisibility(View.VISIBLE);
    buildHotWordTable2();
  }

  /**
   * Attaches resultAdapter to resultRecycler; SearchRequestCallback calls it once, right after it
   * creates the adapter.
   */
  final void initResultList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    resultRecycler.setLayoutManager(layoutManager);
    resultRecycler.setAdapter(resultAdapter);
  }

  /**
   * Inflates one recommended game cell with its name, an image loaded by Picasso and sized to fit
   * the view, with a default image shown until it arrives, and a click that opens that game.
   */
  private View buildGameItem(ZoneItem gameInfo) {
    View view = View.inflate(getActivity(), R.layout.item_activity_game_list2, null);
    ((TextView) view.findViewById(R.id.gameNameTextView)).setText(gameInfo.getName());
    ImageView imageView = (ImageView) view.findViewById(R.id.gameImageView);
    Picasso.with(getActivity())
            .load(gameInfo.getDate())
            .placeholder(R.mipmap.search_result_game_default)
            .fit()
            .into(imageView);
    view.setOnClickListener(new GameItemClickListener(this, gameInfo));
    return view;
  }

  /**
   * Hides the soft keyboard through the given view's window token, and only when the input method
   * manager reports it active.
   */
  void hideKeyboard(View view) {
    InputMethodManager imm =
            (InputMethodManager) view.getContext()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
    if (imm.isActive()) {
      imm.hideSoftInputFromWindow(
              view.getApplicationWindowToken(),
              0);
    }
  }

  /**
   * Binds the search box and its clear icon. With the empty keyword passed by onCreateView the
   * icon starts INVISIBLE, which unlike GONE keeps its space in the layout.
   */
  private void setupSearchBox(View view, String initialKeyword) {
    searchInput = (EditText) view.findViewById(R.id.searchEditText);
    searchInput.setText(initialKeyword);
    searchInput.setOnEditorActionListener(new SearchEditorActionListener(
            this));

    searchInput.addTextChangedListener(new SearchTextWatcher(this));

    clearView = (ImageView) view.findViewById(R.id.clearImageView);
    clearView.setOnClickListener(new ClearTextListener(this));
    clearView.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Hot-word taps and the keyboard action both call this to start a search. It stores the keyword,
   * hides the hot-word and no-match views, shows loading, and sends a keyword game-list request
   * that SearchRequestCallback answers.
   */
  void search(String keyword) {
    // searchInput is set only in setupSearchBox, so this needs onCreateView to have run.
    hideKeyboard(searchInput);
    this.keyword = keyword;
    hotWordLayout.setVisibility(View.GONE);
    noMatchLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.VISIBLE);
    RequestManager.getInstance(getActivity()).send(
            new SearchRequestCallback(this,
                    new P10015GameListReq().setKeyword(keyword)));
  }

  /**
   * Asks the input method manager to show the keyboard for the view with SHOW_FORCED.
   */
  void showKeyboard(View view) {
    ((InputMethodManager) view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(view, InputMethodManager.SHOW_FORCED);
  }

  /**
   * Each time the view is shown it gets a new retry listener in place of the old one.
   */
  void showNoNetwork(boolean show) {
    if (show) {
      noNetworkLayout.setVisibility(View.VISIBLE);
      noNetworkLayout.setOnClickListener(new NoNetworkRetryClickListener(
              this));
    } else {
      noNetworkLayout.setVisibility(View.GONE);
    }
  }


  /**
   * Inflates the layout, records the screen width, binds the views, gets the game list from the
   * existing adapter, the cache or the network, wires the listeners, and requests hot words.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);

    // The width is read once here; buildHotWordTable2 later sizes the recommended items from it.
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;

    loadingLayout = view.findViewById(R.id.loadingProgressBarLinearLayout);
    noNetworkLayout = view.findViewById(R.id.noNetworkFrameLayout);
    searchEdit = (EditText) view.findViewById(R.id.searchEditText);
    clearIcon = (ImageView) view.findViewById(R.id.clearImageView);
    hotWordContainer = view.findViewById(R.id.hotWordContainer);
    noNetworkLayout = view.findViewById(R.id.noNetworkFrameLayout);
    strategyRecycler = (RecyclerView) view.findViewById(R.id.strategyRecyclerView);
    resultRecycler = (RecyclerView) view.findViewById(R.id.searchResultRecyclerView);
    noMatchLayout = view.findViewById(R.id.searchNoMatchLinearLayout);
    hotWordLayout = view.findViewById(R.id.hotWordLinearLayout);
    contentLayout = view.findViewById(R.id.contentLinearLayout);
    hotWordTable = (TableLayout) view.findViewById(R.id.hotWordTable);
    hotWordHisTable = (TableLayout) view.findViewById(R.id.hotWordHisTable);
    hotWordTable2 = (TableLayout) view.findViewById(R.id.hotWordTable2);
    recommendTable = (LinearLayout) view.findViewById(R.id.tuijianTable);

    CircleProgressBar cpb = (CircleProgressBar) loadingLayout.findViewById(R.id.loadingProgressBar);
    cpb.setCircleBackgroundEnabled(false);
    cpb.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"),
            Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));

    // gameAdapter is still set when the view is rebuilt for the same fragment instance, so the
    // list is attached again without a load; otherwise the cache is tried before the network.
    if (gameAdapter == null) {
      if (loadCachedGames()) {
        createGameAdapter();
        initStrategyList();
        loadingLayout.setVisibility(View.GONE);
      } else {
        // On this path the loading view stays visible until onGameListLoaded hides it.
        requestGameList();
      }
    } else {
      initStrategyList();
      loadingLayout.setVisibility(View.GONE);
    }

    view.findViewById(R.id.hotWordButton).setOnClickListener(
            new RefreshHotWordsListener(this));
    view.findViewById(R.id.searchLinearLayout).setOnClickListener(
            new ShowHotWordsClickListener(this));
    cancelView = view.findViewById(R.id.cancelTextView);
    cancelView.setOnClickListener(new CancelClickListener(
            this));

    // Must run before any search, because search() and several listeners use the searchInput it
    // assigns.
    setupSearchBox(view, "");
    requestHotWords();
    return view;
  }

  /**
   * Called when the pager changes page. Back on page 0 it shows the main content if it was hidden;
   * on any other page an open hot-word overlay is closed through the cancel view.
   */
  @Override
  public void onPageChanged(int position) {
    if (position == 0) {
      if (contentLayout.getVisibility() == View.GONE) {
        contentLayout.setVisibility(View.VISIBLE);
        hotWordContainer.setVisibility(View.GONE);
      }
    } else {
      if (hotWordContainer.getVisibility() == View.VISIBLE) {
        // performClick runs CancelClickListener, so leaving the page acts like a cancel tap, which
        // also clears the text and hides the keyboard.
        cancelView.performClick();
      }
    }
  }
}
