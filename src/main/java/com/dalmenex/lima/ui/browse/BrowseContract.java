package com.dalmenex.lima.ui.browse;

import android.support.annotation.StringRes;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

import java.util.ArrayList;
import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BrowseContract {

    /**
     * The empty state is split into five calls: showEmpty, showEmptyPictures, showEmptyMusic,
     * showEmptyMovies and showEmptyDocuments. Each media view can then show its own message.
     * showError has two overloads. One takes a string resource id and format arguments. The other
     * takes no arguments and shows the error state with the option to refresh. renameNode receives
     * the updated model together with the previous one, so the view gets both the new and the old
     * data of that entry. showNodes carries a flag that says whether the list belongs to the media
     * folder view.
     */
    interface View extends BaseView {

        /**
         * Muestra la vista de progreso durante la carga de datos.
         */
        void showProgress();

        /**
         * Oculta la vista de progreso una vez concluida la carga de datos.
         */
        void hideProgress();

        /**
         * Muestra nodos en la vista
         *
         * @param nodes nodos a mostrar
         * @param isMediaFolder si es la vista de archivos multimedia
         */
        void showNodes(List<BrowseViewModel> nodes, boolean isMediaFolder);

        /**
         * Muestra un mensaje de error en la vista con un id de recurso de string y parametros
         * de formato.
         *
         * @param messageId Id del recurso string a mostrar en el mensaje
         * @param args argumentos para el formato del recurso string
         */
        void showError(@StringRes int messageId, Object... args);

        /**
         * Muestra una vista en la cuando la lista de nodos está vacía.
         */
        void showEmpty();

        /**
         * Muestra una vista en la cuando la lista de imágenes está vacía.
         */
        void showEmptyPictures();

        /**
         * Muestra una vista en la cuando la lista de archivos en la vista de música está vacía.
         */
        void showEmptyMusic();

        /**
         * Muestra una vista en la cuando la lista de archivos en la vista de peliculas está vacía.
         */
        void showEmptyMovies();

        /**
         * Muestra una vista en la cuando la lista de documentos está vacía.
         */
        void showEmptyDocuments();

        /**
         * Muestra la vista cuando ocurre un error, enviando la opcion de volver a actualizar.
         */
        void showError();

        /**
         * Muestra un mensaje con un id de recurso de string y parametros
         * de formato.
         *
         * @param messageId Id del recurso string a mostrar en el mensaje
         * @param args argumentos para el formato del recurso string
         */
        void showMessage(@StringRes int messageId, Object... args);

        /**
         * Elimina un nodo de la lista
         *
         * @param node nodo a eliminar
         */
        void deleteNode(BrowseViewModel node);

        /**
         * Renombra un nodo
         *
         * @param node nodo a actualizar
         * @param oldNode nodo anterior con la información vieja
         */
        void renameNode(BrowseViewModel node, BrowseViewModel oldNode);

        /**
         * Anclo un nodo a un lugar en especifico
         *
         * @param node nodo a anclar
         */
        void pinNode(BrowseViewModel node);

        /**
         * Actualiza un nodo con nueva información
         *
         * @param node nodo a actualizar
         */
        void updateNode(BrowseViewModel node);

        /**
         * Añade un nodo a la lista
         *
         * @param node nodo a añadir
         */
        void addNode(BrowseViewModel node);
    }

    /**
     * loadNodes with recursive set to false limits the result to the given folder; with true it
     * also loads the children. start takes the id of the main node from which data is loaded.
     * getNode obtains the node used as the starting point of the files view. The multi-selection
     * actions (share, delete, pin, move) take an ArrayList, not a List, so callers must pass that
     * concrete type. move also needs the target node.
     */
    interface Presenter extends BasePresenter {

        /**
         * Carga los nodos de una carpeta específica.
         *
         * @param nodeId nodo de carpeta
         * @param recursive si incluir solo elementos de esa carpeta o cargar los hijos también
         */
        void loadNodes(String nodeId, boolean recursive);

        /**
         * Actualiza los nodos con cambios recientes.
         */
        void refresh();

        /**
         * Marca/desmarca las carpetas de musica, documentos, videos, fotos
         *
         * @param isMediaFolder si es la vista de los archivos multimedia
         */
        void showMediaFolder(boolean isMediaFolder);

        /**
         * Comparte los nodos seleccionados
         *
         * @param nodes nodos seleccionados
         */
        void share(ArrayList<BrowseViewModel> nodes);

        /**
         * Elimina los nodos seleccionados
         *
         * @param nodes nodos seleccionados
         */
        void delete(ArrayList<BrowseViewModel> nodes);

        /**
         * Anclar el nodo a un lugar en general en el dispositivo
         *
         * @param nodes nodos seleccionados
         */
        void pin(ArrayList<BrowseViewModel> nodes);

        /**
         * Mueve el nodo seleccionado a otro nodo
         *
         * @param nodes nodos seleccionados
         * @param target nodo a donde se colocara el nodo seleccionado
         */
        void move(ArrayList<BrowseViewModel> nodes, LINode target);

        /**
         * Comienza la vista de archivos principal
         *
         * @param target id del nodo principal a realizar la busqueda de datos
         */
        void start(String target);

        /**
         * Obtiene el nodo que se usará como inicial a la vista de Archivos
         */
        void getNode();
    }

}
