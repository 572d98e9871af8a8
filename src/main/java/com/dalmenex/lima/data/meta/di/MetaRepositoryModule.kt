/*
 * Supplies the Dagger bindings for meta storage. A movie helper and a music helper are each built
 * from the application context. Both feed SqlMetaDataSource together with a CoreNodeDataSource
 * that comes from elsewhere in the graph. Every binding here is marked ApplicationScope, so a
 * component creates each object once and then reuses it.
 */
package com.dalmenex.lima.data.meta.di

import android.content.Context
import com.dalmenex.lima.data.meta.MetaDataSource
import com.dalmenex.lima.data.meta.SqlMetaDataSource
import com.dalmenex.lima.di.ApplicationContext
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.meta.MovieSQLiteHelper
import com.valrotor.core.meta.MusicSQLiteHelper
import com.valrotor.core.rpc.nodes.CoreNodeDataSource
import dagger.Module
import dagger.Provides

@Module
class MetaRepositoryModule {

    /**
     * One data source per component, built from the same scoped movie and music helpers provided
     * below and the core's node data source.
     */
    @ApplicationScope
    @Provides
    fun provideMetaDataSource(movieSQLiteHelper: MovieSQLiteHelper, musicSqLiteHelper: MusicSQLiteHelper, coreNodeDataSource: CoreNodeDataSource): MetaDataSource
            = SqlMetaDataSource(movieSQLiteHelper, musicSqLiteHelper, coreNodeDataSource)

    /**
     * The helper takes the application context rather than an activity context, so the scoped
     * instance does not keep a screen alive.
     */
    @ApplicationScope
    @Provides
    fun provideMovieSQLiteHelper(@ApplicationContext context: Context): MovieSQLiteHelper {
        return MovieSQLiteHelper(context)
    }

    @ApplicationScope
    @Provides
    fun provideMusicSQLiteHelper(@ApplicationContext context: Context): MusicSQLiteHelper {
        return MusicSQLiteHelper(context)
    }
}
