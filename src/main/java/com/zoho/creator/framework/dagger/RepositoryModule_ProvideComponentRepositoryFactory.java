package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.ComponentRepository;
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource;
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
public final class RepositoryModule_ProvideComponentRepositoryFactory implements Factory<ComponentRepository> {
  private final RepositoryModule module;

  private final Provider<ComponentLocalDataSource> localProvider;

  private RepositoryModule_ProvideComponentRepositoryFactory(RepositoryModule module,
      Provider<ComponentLocalDataSource> localProvider) {
    this.module = module;
    this.localProvider = localProvider;
  }

  @Override
  public ComponentRepository get() {
    return provideComponentRepository(module, localProvider.get());
  }

  public static RepositoryModule_ProvideComponentRepositoryFactory create(RepositoryModule module,
      Provider<ComponentLocalDataSource> localProvider) {
    return new RepositoryModule_ProvideComponentRepositoryFactory(module, localProvider);
  }

  public static ComponentRepository provideComponentRepository(RepositoryModule instance,
      @Nullable ComponentLocalDataSource local) {
    return Preconditions.checkNotNullFromProvides(instance.provideComponentRepository(local));
  }
}
