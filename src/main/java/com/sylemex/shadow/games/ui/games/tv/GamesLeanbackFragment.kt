/*
 * Shows a TV browse screen with up to three rows: the game library, a row for the game now
 * running, and a headerless row of two icon actions. Dagger injects the presenter in onAttach, and
 * the view attaches there too. onViewCreated builds the row adapter, and onStart and onStop
 * forward to the presenter. Presenter callbacks find rows by header id, then rebuild or edit them.
 * The ongoingGameId field keeps the running game out of the library row. Clicks and long clicks go
 * either to the presenter or to the host activity's GameFragmentListener.
 */
package com.sylemex.shadow.games.ui.games.tv

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v17.leanback.app.BackgroundManager
import android.support.v17.leanback.app.BrowseSupportFragment
import android.support.v17.leanback.widget.ArrayObjectAdapter
import android.support.v17.leanback.widget.HeaderItem
import android.support.v17.leanback.widget.ListRow
import android.support.v17.leanback.widget.ListRowPresenter
import android.support.v17.leanback.widget.OnItemViewClickedListener
import android.support.v17.leanback.widget.Presenter
import android.support.v17.leanback.widget.Row
import android.support.v17.leanback.widget.RowPresenter
import android.support.v17.leanback.widget.SinglePresenterSelector
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.di.GamesComponentWrapper
import com.sylemex.shadow.games.ui.games.GamesContract
import com.sylemex.shadow.games.ui.games.GamesFragment.GameFragmentListener
import com.sylemex.shadow.games.ui.games.di.DaggerGamesFragmentComponent
import com.sylemex.shadow.games.ui.games.di.GamesFragmentModule
import com.sylemex.shadow.games.utils.tv.iconCardView.IconItem
import com.sylemex.shadow.games.utils.tv.iconCardView.IconItemPresenter

import javax.inject.Inject

class GamesLeanbackFragment : BrowseSupportFragment(),
        GamesContract.View, GameCardPresenter.OnLongClickListener {

    companion object {
        fun newInstance(): GamesLeanbackFragment {
            return GamesLeanbackFragment()
        }
    }

    /**
     * Header ids tag the library and running-game rows so findRowByHeaderId can find them; the
     * icon row has no header and so no id.
     */
    private val ID_GAMES:Long = 1
    private var ID_ONGOING_GAMES:Long = 0

    @Inject
    lateinit var presenter: GamesContract.Presenter
    private var rowAdapter:ArrayObjectAdapter? = null
    private var listener: GameFragmentListener? = null
    /**
     * Set by displayOnGoingGames and cleared by removeOnGoingGames; showGames reads it to leave
     * the running game out of the library row.
     */
    private var ongoingGameId:String? = null
    /**
     * Holds only the stop-current-game dialog, so startGame can dismiss it once the presenter goes
     * ahead.
     */
    private var alertDialog:AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // BackgroundManager for this activity
        BackgroundManager.getInstance(activity).color = ContextCompat.getColor(context!!, R.color.color_primary)
    }

    /**
     * Injection must run before attachView because presenter is lateinit; a host activity that is
     * not a GameFragmentListener makes attach fail with a ClassCastException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        DaggerGamesFragmentComponent.builder()
                .gamesComponent(GamesComponentWrapper.getComponent(context!!.applicationContext))
                .gamesFragmentModule(GamesFragmentModule())
                .build()
                .inject(this)
        presenter.attachView(this)
        try {
            listener = context as GameFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GamesFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        listener = null
    }

    /**
     * rowAdapter must exist before showMoreMenu appends the icon row; rows the presenter sends
     * after onStart are then added at index 0, above it.
     */
    fun init(){
        val rowPresenter = ListRowPresenter()
        rowAdapter = ArrayObjectAdapter(rowPresenter)
        adapter = rowAdapter
        brandColor = ContextCompat.getColor(context!!, R.color.color_primary)
        badgeDrawable = ContextCompat.getDrawable(activity!!, R.drawable.ic_logo_white2)
        setClickListener()
        showMoreMenu()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * Rebuilds the whole library row each call. The first game whose id matches ongoingGameId is
     * dropped; for example, [A, B, C] with B running shows [A, C]. An existing library row is
     * replaced in place; otherwise the new row goes in at index 0.
     */
    override fun showGames(list: List<Game>, showHiddenGames: Boolean) {
        var newGameList = list.toMutableList()
        if(ongoingGameId != null){
            // Filter list to not display running game
            val indexToRemove = newGameList.indexOfFirst { it.id == ongoingGameId }
            if(indexToRemove > -1) newGameList.removeAt(indexToRemove)
        }
        val header = HeaderItem(ID_GAMES, getString(R.string.game_library))
        val presenterSelector = SinglePresenterSelector(GameCardPresenter(this))
        val listRowAdapter = ArrayObjectAdapter(presenterSelector)
        listRowAdapter.addAll(0, newGameList)
        val row = findRowByHeaderId(ID_GAMES)
        val adapter = rowAdapter
        if(row > -1){
            adapter?.replace(row, ListRow(header, listRowAdapter))
        } else {
            adapter?.add(0,ListRow(header, listRowAdapter))
        }
    }

    /**
     * ongoingGameId is set even when rowAdapter is null, so a later showGames still filters this
     * game. The one-card row is replaced or put at index 0, focus moves to it, and the game is
     * then taken out of the library row.
     */
    override fun displayOnGoingGames(game: Game) {
        ongoingGameId = game.id
        val adapter = rowAdapter
        if(adapter != null){
            val header = HeaderItem(ID_ONGOING_GAMES, getString(R.string.running_on_shadow))
            val presenterSelector = SinglePresenterSelector(GameRunningPresenter(this))
            val listRowAdapter = ArrayObjectAdapter(presenterSelector)
            listRowAdapter.add(game)
            var row = findRowByHeaderId(ID_ONGOING_GAMES)
            if(row > -1){
                adapter.replace(row, ListRow(header, listRowAdapter))
            } else {
                row = 0
                adapter.add(row, ListRow(header, listRowAdapter))
            }
            selectedPosition = row
            removeItemFromGames(game.id)
        }
    }

    override fun hideGame(game: Game) {
    }

    override fun showGame(game: Game) {
    }

    /**
     * Takes the single game from the running row, removes that row, and puts the game back at the
     * front of the library unless it is already there. An empty running row is left in place.
     */
    override fun removeOnGoingGames() {
        ongoingGameId = null
        val adapter = rowAdapter
        if(adapter != null){
            val ongoingRow = findRowByHeaderId(ID_ONGOING_GAMES)
            if(ongoingRow > -1) {
                val row = adapter.get(ongoingRow) as ListRow
                val listRowAdapter = row.adapter as ArrayObjectAdapter
                if(listRowAdapter.size() > 0){
                    val game = listRowAdapter.get(0) as Game
                    adapter.removeItems(ongoingRow, 1)
                    addGameToGamesList(game)
                }
            }
        }
    }

    /**
     * Dispatch checks the view holder first: any click on a running-game card launches the VM,
     * whatever the item is. Library cards ask the presenter to start the game with false, and the
     * confirmation dialog later repeats the call with true. Icon items are told apart only by
     * comparing the title with the start_vm string; any other icon opens settings.
     */
    private fun setClickListener(){
        setOnItemViewClickedListener(object : OnItemViewClickedListener{
            override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
                when (itemViewHolder) {
                    is GameRunningPresenter.ViewHolder -> listener?.launchVM()
                    else -> {
                        when (item) {
                            is Game -> {
                                presenter.startGame(item, false)
                            }
                            is IconItem -> {
                                if(item.title == getString(R.string.start_vm)){
                                    listener?.launchVM()
                                } else {
                                    listener?.launchSettings()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun showConfirmationCloseGame(game: Game) {

    }

    override fun showGameWillStop(game: Game) {
    }

    /**
     * A linear scan over the rows that returns the first index whose header id matches. It returns
     * -1 when nothing matches or the adapter is null. Headerless rows are skipped. Each row is
     * cast to ListRow, which holds for every row this class adds.
     */
    private fun findRowByHeaderId(id:Long): Int {
        val adapter = rowAdapter
        if(adapter != null){
            for(i in 0 until adapter.size()){
                val row = adapter.get(i) as ListRow
                val header = row.headerItem
                if(header != null && header.id == id) return i
            }
        }
        return -1
    }

    /**
     * Walks backwards so that removeItems does not shift the indices still to be visited. Every
     * card with a matching id is removed, unlike showGames, which drops only the first.
     */
    private fun removeItemFromGames(gameId:String?){
        val adapter = rowAdapter ?: return
        val row = findRowByHeaderId(ID_GAMES)
        if(row > -1){
            val listRow = adapter.get(row) as ListRow
            val listRowAdapter = listRow.adapter as ArrayObjectAdapter
            for(i in listRowAdapter.size() - 1 downTo 0){
                val game = listRowAdapter.get(i) as Game
                if(game.id == gameId){
                    listRowAdapter.removeItems(i, 1)
                }
            }
        }
    }

    /**
     * Appended at the current end of rowAdapter. At init the adapter is empty, so this row starts
     * at index 0 and is pushed down as other rows are inserted at 0.
     */
    private fun showMoreMenu(){
        val iconCardViewPresenter = IconItemPresenter()
        val presenterSelector = SinglePresenterSelector(iconCardViewPresenter)
        val playerAdapter = ArrayObjectAdapter(presenterSelector)
        playerAdapter.add(IconItem(getString(R.string.start_vm), getString(R.string.start_vm_content), R.drawable.logo_shadow_only))
        playerAdapter.add(IconItem(getString(R.string.action_settings), null, R.drawable.ic_settings))
        val adapter = rowAdapter
        val sizeListRow = if(adapter == null) 0 else adapter.size()
        adapter?.add(sizeListRow, ListRow(playerAdapter))
    }

    /**
     * Does nothing when no library row exists or when a card with the same id is already present,
     * which keeps the row free of duplicates.
     */
    private fun addGameToGamesList(newGame:Game){
        val adapter = rowAdapter ?: return
        val row = findRowByHeaderId(ID_GAMES)
        if(row > -1){
            val listRow = adapter.get(row) as ListRow
            val listRowAdapter = listRow.adapter as ArrayObjectAdapter
            for(i in 0 until listRowAdapter.size()){
                val game = listRowAdapter.get(i) as Game
                if(game.id == newGame.id) return
            }
            listRowAdapter.add(0, newGame)
        }
    }


    override fun stopStartGame() {
    }

    /**
     * Shows nothing once the fragment is detached and context is null.
     */
    override fun showError(error: Int) {
        context?.let{ Toast.makeText(it, error, Toast.LENGTH_LONG).show() }
    }

    override fun showEmpty(hiddenGamesVisible: Boolean) {
        listener?.emptyGames(hiddenGamesVisible)
    }

    /**
     * Closes the stop-current-game dialog, if one is open, before handing the game to the host
     * with true; gameStarted below leaves that argument to its default.
     */
    override fun startGame(game: Game) {
        alertDialog?.dismiss()
        listener?.launchGameAction(game, true)
    }

    override fun gameStarted(game: Game) {
        listener?.launchGameAction(game)
    }

    override fun startGameError(error: Int) {
        context?.let{ Toast.makeText(it, error, Toast.LENGTH_LONG).show() }
    }

    override fun showMessage(message: Int) {
        Toast.makeText(activity!!, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A long press on the running card offers the stop menu; a long press on a library card offers
     * hide or show.
     */
    override fun onLongClick(game: Game, itemViewHolder: Presenter.ViewHolder) {
        if(itemViewHolder is GameRunningPresenter.ViewHolder) {
            showStopMenu(game)
        } else {
            showChoiceMenu(game)
        }
    }

    /**
     * Confirming calls startGame again with true for the new game, and the presenter is expected
     * to answer with startGame or gameStarted. The dialog is stored so startGame can close it.
     */
    override fun stopCurrentGameDialog(currentGame: Game, newGame: Game) {
        val builder = AlertDialog.Builder(activity!!, R.style.Theme_AppCompat_Dialog_Alert)
        builder.setTitle(R.string.stop_game_title)
        builder.setMessage(getString(R.string.stop_game_message, newGame.title, currentGame.title))
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.stop_game_positive, { _: DialogInterface?, _: Int ->  presenter.startGame(newGame, true) })
        builder.setNegativeButton(R.string.stop_game_negative, { dialog: DialogInterface, _: Int ->  dialog.dismiss() })
        alertDialog = builder.show()
    }

    /**
     * The hidden flag picks which string array fills the list. Only index 0 acts: it shows a
     * hidden game or hides a visible one, and any other index does nothing.
     */
    private fun showChoiceMenu(game: Game){
        val builder = AlertDialog.Builder(activity!!)
        val actionHideShow = if(game.hidden) R.array.game_action_show else R.array.game_action_hide
        builder.setTitle(game.title)
                .setItems(actionHideShow, { _, which ->
                    if(which == 0) {
                        if(game.hidden){
                            presenter.show(game)
                        } else {
                            presenter.hide(game)
                        }
                    }
                })
        builder.create().show()
    }

    /**
     * Index 0 brings up the VM and index 1 asks the presenter to stop this game with true; other
     * indices are ignored.
     */
    private fun showStopMenu(game: Game){
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(game.title)
                .setItems(R.array.game_action_stop, { _, which ->
                    when(which){
                        0 -> listener?.launchVM()
                        1 -> presenter.stopGame(game, true)
                    }
                })
        builder.create().show()
    }

}
