package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.FavouriteRepository;
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource;
import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RepositoryModule_ProvideFavouriteRepositoryFactory implements Factory<FavouriteRepository> {
  private final RepositoryModule module;

  private final Provider<FavouriteRemoteDataSource> remoteProvider;

  private final Provider<FavouritesLocalDataSource> localProvider;

  private RepositoryModule_ProvideFavouriteRepositoryFactory(RepositoryModule module,
      Provider<FavouriteRemoteDataSource> remoteProvider,
      Provider<FavouritesLocalDataSource> localProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public FavouriteRepository get() {
    return provideFavouriteRepository(module, remoteProvider.get(), localProvider.get());
  }

  public static RepositoryModule_ProvideFavouriteRepositoryFactory create(RepositoryModule module,
      Provider<FavouriteRemoteDataSource> remoteProvider,
      Provider<FavouritesLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideFavouriteRepositoryFactory(module, remoteProvider, localProvider);
  }

  public static FavouriteRepository provideFavouriteRepository(RepositoryModule instance,
      FavouriteRemoteDataSource remote, @Nullable FavouritesLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteRepository(remote, local));
  }
}
