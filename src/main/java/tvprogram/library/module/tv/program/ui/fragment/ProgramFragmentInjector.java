package tvprogram.library.module.tv.program.ui.fragment;

/**
 * Hilt_TvProgramItemFragment casts its component to this and passes the TvProgramItemFragment instance.
 */
public interface ProgramFragmentInjector {
    void injectTvProgramItemFragment(TvProgramItemFragment fragment);
}
