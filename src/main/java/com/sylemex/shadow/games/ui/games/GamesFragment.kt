/*
 * Shows the user's games in a grid and passes user actions to a presenter, which answers through
 * the GamesContract.View callbacks. In onAttach, Dagger fills the presenter, the fragment attaches
 * itself as the presenter's view, and the host activity must implement GameFragmentListener.
 * onViewCreated builds the adapter, grid layout, decoration and scroll observer, and onDetach
 * removes the observer and detaches the presenter. onStart and onStop pass the lifecycle on to the
 * presenter. Presenter callbacks switch the empty text, progress bar and list on or off, or change
 * the adapter. Game launches and empty-state handling go out to the host listener.
 */
package com.sylemex.shadow.games.ui.games

import android.content.Context
import android.os.Bundle
import android.support.annotation.DimenRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.di.GamesComponentWrapper
import com.sylemex.shadow.games.ui.games.di.DaggerGamesFragmentComponent
import com.sylemex.shadow.games.ui.games.di.GamesFragmentModule
import com.dalmenex.lima.mobile.ui.views.AutoFitRecyclerView
import com.sylemex.shadow.games.ui.views.GridItemViewDecorator

import javax.inject.Inject

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

import kotlin.math.max

class GamesFragment : Fragment(), GamesContract.View, GamesAdapter.ClickListener {

    @Inject
    lateinit var presenter: GamesContract.Presenter

    /**
     * Set in onAttach and cleared in onDetach, so each use goes through ?. and does nothing after
     * detach.
     */
    var listener: GameFragmentListener? = null
    var layoutManager: GridLayoutManager? = null
    var adapter: GamesAdapter? = null
    /**
     * Kept in a field so that onDetach can unregister this same observer from the adapter it was
     * registered on.
     */
    var registerObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Holds only the dialog from stopCurrentGameDialog, so that startGame can dismiss it;
     * showConfirmationCloseGame uses its own local dialog and does not set this field.
     */
    var alertDialog: AlertDialog? = null

    override fun startGameError(error: Int) {}

    companion object {
        fun newInstance(): GamesFragment {
            return GamesFragment()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Must run before presenter.attachView, because presenter is lateinit and reading it
        // before injection throws UninitializedPropertyAccessException.
        DaggerGamesFragmentComponent.builder()
            .gamesComponent(GamesComponentWrapper.getComponent(context?.applicationContext!!))
            .gamesFragmentModule(GamesFragmentModule())
            .build()
            .inject(this)
        presenter.attachView(this)


        // This check runs after the presenter is attached, so a host that is not a
        // GameFragmentListener still fails attach with ClassCastException.
        if (context is GameFragmentListener) {
            listener = context
        } else {
            throw ClassCastException(context.toString() + " must implement GamesFragmentListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // The view can already be gone by detach time, so the observer is unregistered from the
        // adapter field, when one was registered.
        if (adapter != null && registerObserver != null) {
            adapter?.unregisterAdapterDataObserver(registerObserver!!)
        }
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = GamesAdapter(context!!, this)

        // Example: a 1080 px wide screen with a 300 px item width gives 1080 / 300 = 3 columns; a
        // narrow screen that yields 0 or 1 is raised to 2.
        val columnNumber = max(2, getColumnNumberFromMetrics(context!!, R.dimen.games_grid_item_width))

        // The span count is three times the column number, so with 3 columns the count is 9, and
        // an ordinary item of 3 spans still fits 3 per row.
        layoutManager = GridLayoutManager(context!!, columnNumber).apply {
            spanCount = columnNumber * 3
        }
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemType = adapter?.getItemViewType(position)
                // Running and header rows take the whole row. When the adapter is null, itemType
                // is null and the item gets the ordinary 3 spans.
                return if (itemType == GamesAdapter.TYPE_RUNNING || itemType == GamesAdapter.TYPE_HEADER) {
                    layoutManager!!.spanCount
                } else {
                    3
                }
            }
        }

        view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).itemAnimator =
            SlideInDownAnimator(DecelerateInterpolator())
        (view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).itemAnimator)!!.addDuration = 700

        val spaceInPixels = resources.getDimensionPixelSize(R.dimen.grid_item_list_spacing)

        // The decorator gets the column number, not the span count, and asks the adapter for
        // headers each time it is used, so the spacing follows later header changes.
        val decorator = GridItemViewDecorator(
            spaceInPixels,
            columnNumber,
            object : GridItemViewDecorator.Adapter {
                override fun hasHeaders(): Boolean {
                    return adapter!!.hasHeader()
                }
            })

        view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).addItemDecoration(decorator)
        view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).adapter = adapter

        //Scroll to the top when items are inserted at the start of the list
        registerObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the head of the list move the scroll back to the top; inserts
                // further down leave the scroll position alone.
                if (positionStart == 0) {
                    layoutManager?.scrollToPosition(0)
                }
            }
        }

        // This is the same adapter as the adapter field, which lets onDetach unregister it later.
        view.findViewById<AutoFitRecyclerView>(R.id.recycler_view).adapter!!.registerAdapterDataObserver(
            registerObserver as RecyclerView.AdapterDataObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_games, container, false)
    }

    override fun onClick(game: Game, cover: View?, title: View?) {
        presenter.startGame(game, false)
    }

    override fun onClick(gameId: String) {
        presenter.resumeGame()
    }

    override fun showGames(games: List<Game>, showHiddenGames: Boolean) {
        // The hidden-games flag is set before the new list is handed to the adapter.
        adapter?.showHiddenGames = showHiddenGames
        view!!.findViewById<TextView>(R.id.text_empty).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.games_progress_bar).visibility = View.GONE
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        // updateList takes a full list or an ongoing game; this call passes the list and leaves
        // the ongoing game null, while displayOnGoingGames does the reverse.
        adapter?.updateList(games, null)
    }

    override fun displayOnGoingGames(game: Game) {
        adapter?.updateList(null, game)
    }

    override fun removeOnGoingGames() {
        adapter?.removeOnGoing()
    }

    override fun gameStarted(game: Game) {
        listener?.launchGameAction(game)
    }

    /**
     * Hides the progress bar and the list, and shows the error string resource in the empty-text
     * view.
     */
    override fun showError(error: Int) {
        view!!.findViewById<TextView>(R.id.text_empty).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.games_progress_bar).visibility = View.GONE
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.text_empty).text = getString(error)
    }

    /**
     * Changes none of this fragment's views; the host decides how to show an empty library.
     */
    override fun showEmpty(hiddenGamesVisible: Boolean) {
        listener?.emptyGames(hiddenGamesVisible)
    }

    /**
     * Closes any open "stop current game" dialog before the host launches the game, with
     * withoutLaunch set to true.
     */
    override fun startGame(game: Game) {
        alertDialog?.dismiss()
        listener?.launchGameAction(game, true)
    }

    override fun stopGame(game: Game) {
        presenter.stopGame(game)
    }

    override fun stopStartGame() {
        view!!.findViewById<ProgressBar>(R.id.games_progress_bar).visibility = View.GONE
    }

    /**
     * Asks before stopping a running game. Confirming stops it with the flag true, and a ticked
     * checkbox also tells the presenter to skip this dialog later. Cancelling only closes the
     * dialog.
     */
    override fun showConfirmationCloseGame(game: Game) {
        val checkBox = CheckBox(context)
        checkBox.setText(R.string.dont_show_again)
        checkBox.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.dark_text_secondary, null)
        )

        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(getString(R.string.stop_current_game_title, game.title))
            .setMessage(R.string.stop_current_game_message)
            .setPositiveButton(R.string.dialog_remove_positive) { dialog, which ->
                presenter.stopGame(game, true)
                if(checkBox.isChecked) {
                    presenter.dontShowConfirmationCloseGame()
                }
            }
            .setNegativeButton(R.string.dialog_remove_negative) { dialog, which ->

            }.create()
        // The checkbox gets equal side and top padding and none at the bottom; the view is set
        // after create() and before show().
        alertDialog.setView(checkBox,
            resources.getDimensionPixelSize(R.dimen.dialog_content_padding_side),
            resources.getDimensionPixelSize(R.dimen.dialog_content_padding_side),
            resources.getDimensionPixelSize(R.dimen.dialog_content_padding_side),
            0)

        alertDialog.show()

    }

    /**
     * The stop can be undone. Pressing undo calls cancelStopGame, and any other dismissal, such as
     * a timeout or a swipe, goes ahead with stopGame(game, true).
     */
    override fun showGameWillStop(game: Game) {
        Snackbar.make(view!!.findViewById<ConstraintLayout>(R.id.games_container),
            getString(R.string.game_stopped, game.title),
            Snackbar.LENGTH_LONG)
            .setAction(R.string.undo) { presenter.cancelStopGame(game) }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                        presenter.stopGame(game, true)
                    }
                }
            })
            .show()
    }

    override fun stopCurrentGameDialog(currentGame: Game, newGame: Game) {
        val builder =
            AlertDialog.Builder(context!!, R.style.Theme_AppCompat_Dialog_Alert)
        builder.setTitle(R.string.stop_game_title)
        // The format string takes the new game's title first, then the current game's title.
        builder.setMessage(getString(R.string.stop_game_message, newGame.title, currentGame.title))
        builder.setCancelable(true)

        builder.setPositiveButton(
            R.string.stop_game_positive
        ) { _, _ ->
            presenter.startGame(newGame, true)
        }

        builder.setNegativeButton(
            R.string.stop_game_negative
        ) { dialog, _ -> dialog.dismiss() }

        // Stored so that startGame can dismiss it when the presenter confirms the new game.
        this.alertDialog = builder.show()
    }

    override fun hideGame(game: Game) {
        adapter?.hideGame(game)
    }

    override fun showGame(game: Game) {
        adapter?.unhideGame(game)
    }

    override fun showMessage(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the show or hide action list depending on whether the game is hidden. Only item 0 is
     * handled, and it turns the hidden state the other way through the presenter.
     */
    override fun onLongClick(game: Game, position: Int) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(game.title)
            .setItems(
                if (game.hidden) R.array.game_action_show else R.array.game_action_hide
            ) { _, which ->
                when (which) {
                    0 -> {
                        if (game.hidden) {
                            presenter.show(game)
                        } else {
                            presenter.hide(game)
                        }
                    }
                }
            }

        builder.create().show()
    }

    /**
     * Both values are in pixels, and the integer division rounds down, so a part-width column is
     * dropped.
     */
    private fun getColumnNumberFromMetrics(c: Context, @DimenRes gridSize: Int): Int {
        val displayMetrics = c.resources.displayMetrics

        val dp = c.resources.getDimensionPixelSize(gridSize)
        val widthPixels = displayMetrics.widthPixels
        return widthPixels / dp
    }

    interface GameFragmentListener {
        /**
         * gameStarted uses the default false, and startGame passes true after the switch from a
         * running game.
         */
        fun launchGameAction(game: Game, withoutLaunch: Boolean = false)
        fun launchVM()
        fun launchSettings()
        fun emptyGames(hiddenGamesVisible: Boolean)
    }
}
