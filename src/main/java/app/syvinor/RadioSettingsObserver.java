/*
 * Keeps the owning fragment's radio settings screen in step with live data. Kind 0 turns an
 * auto-pairing start timestamp into the indoor countdown. Any other kind takes a RadioSettingUtil
 * snapshot and fills the 2.4 GHz, 5 GHz and optional 6 GHz rows in that order. It then picks the
 * mesh band label and decides whether the mesh section shows, comparing the snapshot with the site
 * radio list from the fragment's AP live data. Each row's enabled state follows the admin flag in
 * owner.getViewModel(), read after that row's values are written.
 */
package app.syvinor;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.lorsara.util.pelvato.model.ClientBalance;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;

import java.util.Date;
import java.util.Iterator;

import my.util.RadioSettingUtil;

import app.databinding.RadioSettingBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RadioSettingsObserver implements Observer {
    /**
     * Fixed at construction. The value 0 selects the indoor countdown, and any other value selects
     * the radio snapshot branch.
     */
    public final int kind;
    /**
     * Supplies the binding, both view models and the enabled-state setters. Every widget write
     * goes through it.
     */
    public final SyviNorFragment owner;

    public RadioSettingsObserver(SyviNorFragment syviNorFragment, int i) {
        this.kind = i;
        this.owner = syviNorFragment;
    }

    /**
     * Casts obj to Long or RadioSettingUtil according to kind. A value of the wrong type throws
     * ClassCastException.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Long l = (Long) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Only INDOOR sites update the countdown here, so a timestamp posted for any other
                // site type is dropped by this branch.
                if (owner.getSettingsViewModel().siteType == SyviNorFragment.SiteType.INDOOR) {
                    long time = new Date().getTime();
                    Intrinsics.checkNotNullExpressionValue(l, "it");
                    // Remaining seconds of a 480-second window. A timestamp 2,999 ms old truncates
                    // to 2 s and gives 478. The result has no lower bound, so a stale timestamp
                    // gives a negative duration.
                    owner.setAutoPairingDuration(480 - ((int) ((time - l.longValue()) / 1000)));
                    return;
                }
                return;
            default:
                // The snapshot is dereferenced without a null check, so a null value throws
                // NullPointerException at the 2.4 GHz lookup.
                RadioSettingUtil radioSettingUtil = (RadioSettingUtil) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Boolean isAdmin = owner.getViewModel().isAdminLive.getValue();
                // Auto-pairing follows the admin flag alone, and a null flag disables it. This
                // happens before any radio row is touched, so it holds even if a later step
                // throws.
                owner.setAutoPairingEnabled(isAdmin != null ? isAdmin.booleanValue() : false);
                // The balance holders start null and stay null when a radio has no ClientBalance.
                // They are turned into false just before use.
                Boolean balance24Enabled = null;
                Boolean balance5Enabled = null;
                Boolean balance6Enabled = null;
                String str = "binding";
                // The 2.4 GHz info is used unchecked, unlike the 6 GHz info, so the snapshot must
                // carry it.
                NetworkWideRadioInfo syviNor24 = radioSettingUtil.getSyviNor24();
                RadioSettingUtil.Radio radio = RadioSettingUtil.Radio.RADIO_24G;
                // The binding is fetched before each widget. A null read goes to the matching else
                // branch and throws UninitializedPropertyAccessException naming binding, leaving
                // the earlier rows written.
                RadioSettingBinding radioSettingBinding = owner.binding;
                if (radioSettingBinding != null) {
                    SwitchCompat enable24Switch = radioSettingBinding.radio24Switch;
                    Boolean isEnable24 = syviNor24.isEnable;
                    // A null isEnable throws NullPointerException here, before anything else in
                    // the 2.4 GHz block is written.
                    Intrinsics.checkNotNullExpressionValue(isEnable24, "isEnable");
                    enable24Switch.setChecked(isEnable24.booleanValue());
                    RadioSettingBinding channel24Binding = owner.binding;
                    if (channel24Binding != null) {
                        // Channel, width, power, bitrate and client limit text all come from the
                        // snapshot keyed by the radio enum, so the same helpers serve every band.
                        channel24Binding.tvChannel24.setText(radioSettingUtil.getCurrentChannelDisplay(radio));
                        RadioSettingBinding htMode24Binding = owner.binding;
                        if (htMode24Binding != null) {
                            htMode24Binding.tvChannelWidth24.setText(radioSettingUtil.getCurrentHtModeDisplay(radio));
                            RadioSettingBinding txPower24Binding = owner.binding;
                            if (txPower24Binding != null) {
                                txPower24Binding.tvPower24.setText(radioSettingUtil.getCurrentTxPowerDisplay(radio));
                                RadioSettingBinding minBitrate24Binding = owner.binding;
                                if (minBitrate24Binding != null) {
                                    minBitrate24Binding.tvBitrate24.setText(radioSettingUtil.getCurrentMinBitrateDisplay(radio));
                                    RadioSettingBinding clientLimit24Binding = owner.binding;
                                    if (clientLimit24Binding != null) {
                                        clientLimit24Binding.etLimit24.setText(radioSettingUtil.getCurrentClientLimitDisplay(radio));
                                        RadioSettingBinding discardAbg24Binding = owner.binding;
                                        if (discardAbg24Binding != null) {
                                            SwitchCompat discardAbg24Switch = discardAbg24Binding.discardAbg24Switch;
                                            Boolean isDiscardAbg24 = syviNor24.isDiscardABG;
                                            // isDiscardABG and isDisableAX must be non-null. A
                                            // null one throws after the channel, width, power,
                                            // bitrate and limit fields for 2.4 GHz are already
                                            // written.
                                            Intrinsics.checkNotNullExpressionValue(isDiscardAbg24, "isDiscardABG");
                                            discardAbg24Switch.setChecked(isDiscardAbg24.booleanValue());
                                            RadioSettingBinding disableAx24Binding = owner.binding;
                                            if (disableAx24Binding != null) {
                                                SwitchCompat disableAx24Switch = disableAx24Binding.disableAx24Switch;
                                                Boolean isDisableAx24 = syviNor24.isDisableAX;
                                                Intrinsics.checkNotNullExpressionValue(isDisableAx24, "isDisableAX");
                                                disableAx24Switch.setChecked(isDisableAx24.booleanValue());
                                                RadioSettingBinding clientBalance24Binding = owner.binding;
                                                if (clientBalance24Binding != null) {
                                                    SwitchCompat clientBalance24Switch = clientBalance24Binding.clientBalance24Switch;
                                                    // A missing ClientBalance, or a null flag inside
                                                    // one, leaves the switch unchecked.
                                                    ClientBalance clientBalance24 = syviNor24.getClientBalance();
                                                    if (clientBalance24 != null) {
                                                        balance24Enabled = clientBalance24.isEnabled();
                                                    }
                                                    if (balance24Enabled == null) {
                                                        balance24Enabled = Boolean.FALSE;
                                                    }
                                                    clientBalance24Switch.setChecked(balance24Enabled.booleanValue());
                                                    // The row is enabled only after all its values are
                                                    // written, and a null admin flag counts as not
                                                    // admin.
                                                    Boolean isAdmin24 = owner.getViewModel().isAdminLive.getValue();
                                                    if (isAdmin24 == null) {
                                                        isAdmin24 = Boolean.FALSE;
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(isAdmin24, "mActivityViewModel.isNetworkAdmin.value ?: false");
                                                    owner.setRadio24Enabled(isAdmin24.booleanValue());
                                                } else {
                                                    // The throw null after each such call is not
                                                    // reached, because the call itself throws.
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                // Cleared below when there is no 6 GHz radio
                Unit unit = Unit.INSTANCE;
                // The 5 GHz block follows the same order as the 2.4 GHz one and adds the DFS
                // exclusion and zero-wait DFS switches. Its info is also used without a null
                // check.
                NetworkWideRadioInfo syviNor5 = radioSettingUtil.getSyviNor5();
                RadioSettingUtil.Radio radio5 = RadioSettingUtil.Radio.RADIO_5G;
                RadioSettingBinding enable5Binding = owner.binding;
                if (enable5Binding != null) {
                    SwitchCompat enable5Switch = enable5Binding.radio5Switch;
                    Boolean isEnable5 = syviNor5.isEnable;
                    Intrinsics.checkNotNullExpressionValue(isEnable5, "isEnable");
                    enable5Switch.setChecked(isEnable5.booleanValue());
                    RadioSettingBinding channel5Binding = owner.binding;
                    if (channel5Binding != null) {
                        channel5Binding.tvChannel5.setText(radioSettingUtil.getCurrentChannelDisplay(radio5));
                        RadioSettingBinding excludeDfsBinding = owner.binding;
                        if (excludeDfsBinding != null) {
                            SwitchCompat excludeDfsSwitch = excludeDfsBinding.excludeDfsSwitch;
                            // Flags read through getters, such as exclude DFS and zero-wait DFS,
                            // default to false when null. The isEnable, isDiscardABG and
                            // isDisableAX fields throw instead.
                            Boolean isExcludeDFS = syviNor5.isExcludeDFS();
                            excludeDfsSwitch.setChecked(isExcludeDFS != null ? isExcludeDFS.booleanValue() : false);
                            RadioSettingBinding htMode5Binding = owner.binding;
                            if (htMode5Binding != null) {
                                htMode5Binding.tvChannelWidth5.setText(radioSettingUtil.getCurrentHtModeDisplay(radio5));
                                RadioSettingBinding txPower5Binding = owner.binding;
                                if (txPower5Binding != null) {
                                    txPower5Binding.tvPower5.setText(radioSettingUtil.getCurrentTxPowerDisplay(radio5));
                                    RadioSettingBinding minBitrate5Binding = owner.binding;
                                    if (minBitrate5Binding != null) {
                                        minBitrate5Binding.tvBitrate5.setText(radioSettingUtil.getCurrentMinBitrateDisplay(radio5));
                                        RadioSettingBinding clientLimit5Binding = owner.binding;
                                        if (clientLimit5Binding != null) {
                                            clientLimit5Binding.etLimit5.setText(radioSettingUtil.getCurrentClientLimitDisplay(radio5));
                                            RadioSettingBinding discardAbg5Binding = owner.binding;
                                            if (discardAbg5Binding != null) {
                                                SwitchCompat discardAbg5Switch = discardAbg5Binding.discardAbg5Switch;
                                                Boolean isDiscardAbg5 = syviNor5.isDiscardABG;
                                                Intrinsics.checkNotNullExpressionValue(isDiscardAbg5, "isDiscardABG");
                                                discardAbg5Switch.setChecked(isDiscardAbg5.booleanValue());
                                                RadioSettingBinding disableAx5Binding = owner.binding;
                                                if (disableAx5Binding != null) {
                                                    SwitchCompat disableAx5Switch = disableAx5Binding.disableAx5Switch;
                                                    Boolean isDisableAx5 = syviNor5.isDisableAX;
                                                    Intrinsics.checkNotNullExpressionValue(isDisableAx5, "isDisableAX");
                                                    disableAx5Switch.setChecked(isDisableAx5.booleanValue());
                                                    RadioSettingBinding clientBalance5Binding = owner.binding;
                                                    if (clientBalance5Binding != null) {
                                                        SwitchCompat clientBalance5Switch = clientBalance5Binding.clientBalance5Switch;
                                                        // The 5 GHz balance switch uses the same null
                                                        // handling as the 2.4 GHz one.
                                                        ClientBalance clientBalance5 = syviNor5.getClientBalance();
                                                        if (clientBalance5 != null) {
                                                            balance5Enabled = clientBalance5.isEnabled();
                                                        }
                                                        if (balance5Enabled == null) {
                                                            balance5Enabled = Boolean.FALSE;
                                                        }
                                                        clientBalance5Switch.setChecked(balance5Enabled.booleanValue());
                                                        RadioSettingBinding zeroWaitDfsBinding = owner.binding;
                                                        if (zeroWaitDfsBinding != null) {
                                                            SwitchCompat zeroWaitDfsSwitch = zeroWaitDfsBinding.zeroWaitDfsSwitch;
                                                            Boolean isZeroWaitDFSEnabled = syviNor5.isZeroWaitDFSEnabled();
                                                            zeroWaitDfsSwitch.setChecked(isZeroWaitDFSEnabled != null ? isZeroWaitDFSEnabled.booleanValue() : false);
                                                            // As with 2.4 GHz, the 5 GHz row is enabled last and
                                                            // only for a non-null true admin flag.
                                                            Boolean isAdmin5 = owner.getViewModel().isAdminLive.getValue();
                                                            if (isAdmin5 == null) {
                                                                isAdmin5 = Boolean.FALSE;
                                                            }
                                                            Intrinsics.checkNotNullExpressionValue(isAdmin5, "mActivityViewModel.isNetworkAdmin.value ?: false");
                                                            owner.setRadio5Enabled(isAdmin5.booleanValue());
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                // The 6 GHz info may be null. In that case no 6 GHz widget is touched and the
                // radio is disabled further down.
                NetworkWideRadioInfo syviNor6 = radioSettingUtil.getSyviNor6();
                // Starts true and is cleared only when the site radio list holds no mesh-enabled
                // entry.
                boolean hasMeshRadio = true;
                if (syviNor6 != null) {
                    RadioSettingUtil.Radio radio6 = RadioSettingUtil.Radio.RADIO_6G;
                    RadioSettingBinding channel6Binding = owner.binding;
                    if (channel6Binding != null) {
                        channel6Binding.tvChannel6.setText(radioSettingUtil.getCurrentChannelDisplay(radio6));
                        RadioSettingBinding pscChannelBinding = owner.binding;
                        if (pscChannelBinding != null) {
                            SwitchCompat pscChannelSwitch = pscChannelBinding.pscChannelSwitch;
                            Boolean isPscChannelEnabled = syviNor6.isPscChannelEnabled;
                            // Only the 6 GHz band has a PSC channel switch, and a null value there
                            // is shown as off.
                            pscChannelSwitch.setChecked(isPscChannelEnabled != null ? isPscChannelEnabled.booleanValue() : false);
                            String currentHtModeDisplay = radioSettingUtil.getCurrentHtModeDisplay(radio6);
                            RadioSettingBinding htMode6Binding = owner.binding;
                            if (htMode6Binding != null) {
                                boolean isHtModeEmpty;
                                boolean useDefaultHtMode;
                                String htModeText;
                                if (currentHtModeDisplay.length() == 0) {
                                    isHtModeEmpty = true;
                                } else {
                                    isHtModeEmpty = false;
                                }
                                // The width falls back to 20 when the display text is empty or the
                                // band offers no width choices. For example, a display of "80"
                                // with an empty menu still shows 20.
                                if (isHtModeEmpty || radioSettingUtil.getHtModeMenu(radio6).length == 0) {
                                    useDefaultHtMode = true;
                                } else {
                                    useDefaultHtMode = false;
                                }
                                if (useDefaultHtMode) {
                                    htModeText = "20";
                                } else {
                                    htModeText = currentHtModeDisplay;
                                }
                                htMode6Binding.tvChannelWidth6.setText(htModeText);
                                RadioSettingBinding txPower6Binding = owner.binding;
                                if (txPower6Binding != null) {
                                    txPower6Binding.tvPower6.setText(radioSettingUtil.getCurrentTxPowerDisplay(radio6));
                                    RadioSettingBinding minBitrate6Binding = owner.binding;
                                    if (minBitrate6Binding != null) {
                                        minBitrate6Binding.tvBitrate6.setText(radioSettingUtil.getCurrentMinBitrateDisplay(radio6));
                                        RadioSettingBinding clientLimit6Binding = owner.binding;
                                        if (clientLimit6Binding != null) {
                                            clientLimit6Binding.etLimit6.setText(radioSettingUtil.getCurrentClientLimitDisplay(radio6));
                                            RadioSettingBinding clientBalance6Binding = owner.binding;
                                            if (clientBalance6Binding != null) {
                                                SwitchCompat clientBalance6Switch = clientBalance6Binding.clientBalance6Switch;
                                                // The 6 GHz balance switch uses the same
                                                // null-to-false rule as the other bands.
                                                ClientBalance clientBalance6 = syviNor6.getClientBalance();
                                                if (clientBalance6 != null) {
                                                    balance6Enabled = clientBalance6.isEnabled();
                                                }
                                                if (balance6Enabled == null) {
                                                    balance6Enabled = Boolean.FALSE;
                                                }
                                                clientBalance6Switch.setChecked(balance6Enabled.booleanValue());
                                                RadioSettingBinding enable6Binding = owner.binding;
                                                if (enable6Binding != null) {
                                                    SwitchCompat enable6Switch = enable6Binding.radio6Switch;
                                                    Boolean isEnable6 = syviNor6.isEnable;
                                                    Intrinsics.checkNotNullExpressionValue(isEnable6, "isEnable");
                                                    // isEnable is the last 6 GHz value written here, and
                                                    // a null one throws after the rest of the row is
                                                    // filled.
                                                    enable6Switch.setChecked(isEnable6.booleanValue());
                                                    boolean radio6Supported;
                                                    boolean radio6Enabled;
                                                    // The 6 GHz row is enabled only when the settings
                                                    // view model's enabled value and the admin flag are
                                                    // both true. Either one being null counts as false.
                                                    Boolean isRadio6Supported = owner.getSettingsViewModel().enabled.getValue();
                                                    if (isRadio6Supported != null) {
                                                        radio6Supported = isRadio6Supported.booleanValue();
                                                    } else {
                                                        radio6Supported = false;
                                                    }
                                                    if (radio6Supported) {
                                                        Boolean isAdmin6 = owner.getViewModel().isAdminLive.getValue();
                                                        if (isAdmin6 != null) {
                                                            radio6Enabled = isAdmin6.booleanValue();
                                                        } else {
                                                            radio6Enabled = false;
                                                        }
                                                    } else {
                                                        radio6Enabled = false;
                                                    }
                                                    owner.setRadio6Enabled(radio6Enabled);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                } else {
                    // Marks the absent 6 GHz radio so the check below disables its row.
                    unit = null;
                }
                // unit stays non-null only after the 6 GHz block has run, and that block has
                // already set the enabled state itself.
                if (unit == null) {
                    owner.setRadio6Enabled(false);
                }
                String meshBand;
                boolean mesh24;
                // The mesh band is picked by priority 2.4, then 5, then 6 GHz. For example, 5 and
                // 6 GHz both mesh-enabled shows 5G, and none shows Off. The 2.4 and 5 GHz infos
                // are again used unchecked.
                Boolean isMesh24 = radioSettingUtil.getSyviNor24().is_mesh_enable();
                if (isMesh24 != null) {
                    mesh24 = isMesh24.booleanValue();
                } else {
                    mesh24 = false;
                }
                if (mesh24) {
                    meshBand = "2.4G";
                } else {
                    boolean mesh5;
                    Boolean isMesh5 = radioSettingUtil.getSyviNor5().is_mesh_enable();
                    if (isMesh5 != null) {
                        mesh5 = isMesh5.booleanValue();
                    } else {
                        mesh5 = false;
                    }
                    if (mesh5) {
                        meshBand = "5G";
                    } else {
                        boolean mesh6;
                        Boolean isMesh6;
                        // The 6 GHz info is fetched again and null-checked, so a snapshot without
                        // it counts as no 6 GHz mesh.
                        NetworkWideRadioInfo meshRadio6 = radioSettingUtil.getSyviNor6();
                        if (meshRadio6 != null && (isMesh6 = meshRadio6.is_mesh_enable()) != null) {
                            mesh6 = isMesh6.booleanValue();
                        } else {
                            mesh6 = false;
                        }
                        if (mesh6) {
                            meshBand = "6G";
                        } else {
                            meshBand = "Off";
                        }
                    }
                }
                RadioSettingBinding meshBandBinding = owner.binding;
                if (meshBandBinding != null) {
                    meshBandBinding.tvMeshBand.setText(meshBand);
                    // The site radio list comes from the fragment's AP live data, not from the
                    // snapshot used above. A null AP value gives a null list, which later counts
                    // as no mesh radio.
                    NetworkWideAP networkWideAP = owner.getViewModel().apLiveData.getValue();
                    Iterable radios;
                    // The radio list is chosen by site type. Any other site type throws
                    // NoWhenBranchMatchedException. A null site type throws NullPointerException at the
                    // switch.
                    switch (owner.getSettingsViewModel().siteType) {
                        case INDOOR:
                            radios = networkWideAP != null ? networkWideAP.getRadios() : null;
                            break;
                        case OUTDOOR:
                            radios = networkWideAP != null ? networkWideAP.getRadios_outdoor() : null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // First radio of the site that has mesh enabled
                    NetworkWideRadioInfo meshRadio;
                    // Radios whose mesh flag is null or false are skipped. Running out of radios
                    // sets next to null, so the loop leaves with null when none match.
                    if (radios != null) {
                        Iterator iterator = radios.iterator();
                        while (true) {
                            Object next;
                            if (iterator.hasNext()) {
                                next = iterator.next();
                                Boolean isMesh = ((NetworkWideRadioInfo) next).is_mesh_enable();
                                if (isMesh != null ? !isMesh.booleanValue() : true) {
                                    continue;
                                }
                            } else {
                                next = null;
                            }
                            meshRadio = (NetworkWideRadioInfo) next;
                            break;
                        }
                    } else {
                        meshRadio = null;
                    }
                    // Only this result clears hasMeshRadio. An empty list, a null list and a list
                    // with no mesh-enabled radio all end here.
                    if (meshRadio == null) {
                        hasMeshRadio = false;
                    }
                    RadioSettingBinding meshBinding = owner.binding;
                    if (meshBinding != null) {
                        boolean hideMesh = false;
                        // The mesh section shows only when both sources agree: the snapshot names
                        // a band and the site list holds a mesh-enabled radio. For example, a
                        // snapshot reading 2.4G with no mesh radio in the list hides it, and so
                        // does Off with a mesh radio present.
                        if (!hasMeshRadio || Intrinsics.areEqual((Object) meshBand, (Object) "Off")) {
                            hideMesh = true;
                        }
                        meshBinding.meshLayout.setVisibility(hideMesh ? View.GONE : View.VISIBLE);
                        return;
                    }
                    // Reached only when the binding was null at this last read. The earlier rows
                    // and the mesh band text stay as written.
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
        }
    }
}
