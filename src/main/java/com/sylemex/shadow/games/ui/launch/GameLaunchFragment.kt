/*
 * Shows the game being launched and its running state, driven by an injected presenter. onAttach
 * builds the Dagger component and binds the host activity as listener. onViewCreated then hands
 * the game argument to the presenter. The presenter's View callbacks update the title, cover and
 * status text, or pass start and stop on to the host.
 */
package com.sylemex.shadow.games.ui.launch

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.di.GamesComponentWrapper
import com.sylemex.shadow.games.ui.launch.di.DaggerGameLaunchFragmentComponent
import com.sylemex.shadow.games.ui.launch.di.GameLaunchFragmentModule
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Locale
import javax.inject.Inject

class GameLaunchFragment : Fragment(), GameLaunchContract.View {

    companion object {
        val EXTRA_GAME = "extra_launching_game"

        fun newInstance(game: Game) = GameLaunchFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_GAME, game) }
        }
    }

    @Inject
    lateinit var presenter: GameLaunchContract.Presenter

    var listener: GameLaunchFragmentListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injection must finish here, before onViewCreated uses presenter; the module is given
        // this fragment.
        DaggerGameLaunchFragmentComponent.builder()
                .gamesComponent(GamesComponentWrapper.getComponent(context?.applicationContext!!))
                .gameLaunchFragmentModule(GameLaunchFragmentModule(this))
                .build()
                .inject(this)

        // Rethrows with a message naming the host, so a host without GameLaunchFragmentListener
        // fails at attach rather than later.
        listener = try {
            context as GameLaunchFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GameLaunchFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_game_launcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the game argument nothing starts; with it, start always comes before
        // startWithGame.
        arguments?.get(EXTRA_GAME)?.let {
            presenter.start()
            presenter.startWithGame(arguments?.get(EXTRA_GAME) as Game)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the start in onViewCreated; presenter callbacks after this point would reach
        // view!! with no view.
        presenter.stop()
    }

    override fun showGame(game: Game) {
        view!!.findViewById<TextView>(R.id.game_launcher_title).text = game.title
        // The cover loads with corners rounded at radius 10 and no margin.
        val requestOptions = RequestOptions().transform(MultiTransformation(RoundedCornersTransformation(10, 0)))
        Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(game.pics?.smallCover).into(view!!.findViewById<ImageView>(R.id.game_launcher_image))
    }

    override fun startVM(game: Game) {
        listener?.gameStarted(game)
    }

    override fun showMessage(message: String) {
        view!!.findViewById<TextView>(R.id.game_launcher_running_state).text = message
    }

    override fun showMessage(message: Int) {
        view!!.findViewById<TextView>(R.id.game_launcher_running_state).text = getString(message)
    }

    override fun showMessage(message: Map<String, String>) {
        val locale: Locale
        // API 24 and up expose a locale list, and the primary one is used; older versions have
        // only the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configuration = resources.configuration
            locale = configuration.locales[0]
        } else {
            locale = resources.configuration.locale
        }
        // Shows the first key that starts with the language code. For example, language fr with
        // keys en and fr shows the fr text. With no match it falls back to the default entry, and
        // the text is null if that is missing too.
        val default = message["default"]
        val key = message.keys.firstOrNull { it.startsWith(locale.language) }

        view!!.findViewById<TextView>(R.id.game_launcher_running_state).text = if (key != null) message[key] else default
    }

    override fun stopStartGame() {
        listener?.stopGame()
    }

    interface GameLaunchFragmentListener {
        fun gameStarted(game: Game)
        fun stopGame()
    }
}
