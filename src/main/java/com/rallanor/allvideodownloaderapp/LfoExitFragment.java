package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Bordering;

/**
 * The LFO graph's main_dest: confirming the LFO screens lands here. It saves the chosen
 * language for the app, opens the onboarding and closes the LFO screens.
 */
public class LfoExitFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved before the onboarding starts, so that screen already reads the chosen language.
        LfoLanguages.saveChosen(requireContext());
        startActivity(new Intent(requireContext(), Act_Bordering.class));
        // Finishing takes the LFO screens off the back stack, so Back cannot return to them.
        requireActivity().finish();
    }
}
