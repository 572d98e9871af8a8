package com.dalmenex.lima.ui.login;

import android.support.v4.app.FragmentActivity;

import com.dalmenex.lima.ui.BaseNavigator;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;

/**
 * LoginContract se define la interface de la vista, el presentador y el
 * navegador; especificando los metodos de funcionalidad que cada uno debe cumplir.
 */

public interface LoginContract {

  interface View extends BaseView {
    //Muestra vista de progreso
    void showProgress();

    void showInit();

    void skipInit();

    void askPermission();

    void showErrorInstallNotFinished();

    //Oculta progreso
    void hideProgress();

    //Muestra error de email
    void showEmailError();

    // Muestra mensaje cuando el correo o la contraseña son incorrectos
    void showErrorCredentials();

    // Muestra mensaje cuando ocurre un error con el servidor
    void showErrorAuthConnect();

    /**
     * Muestra un mensaje cuando el dispositivo está bloqueado.
     */
    void showErrorDeviceBlocked();

    /**
     * Muestra un mensaje cuando no se ha encontrado un usuario configurado en el dispositivo.
     */
    void showErrorNoUserKnow();

    //Muestra mensaje cuando el login es exitoso
    void showLoggedIn();

    /**
     * Muestra el mensaje cuando el login es correcto pero existe un error.
     *
     * @param messageId codigo de mensaje a mostrar.
     */
    void showLoggedInError(int messageId);

    //Inicia la navegación al home
    void canLogin();
  }

  /**
   * login receives the raw email and password. The outcome goes back through the View, either as
   * showLoggedIn or as one of its error calls.
   */
  interface Presenter extends BasePresenter {
    //Metodo que inicializa el proceso para el login
    void login(String email, String password);
  }

  /**
   * goToHome receives the FragmentActivity on each call instead of the navigator being built with
   * one.
   */
  interface Navigator extends BaseNavigator {
    //Inicia la navegación al home
    void goToHome(FragmentActivity fragmentActivity);
  }
}
