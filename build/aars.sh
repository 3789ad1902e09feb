#!/usr/bin/env bash
# Run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks the AARs that
# copy-dependencies left in target/aar, puts their classes into target/classes (androidx.test ones
# into target/test-classes), and has Debian's aapt make R and target/resources.ap_ from the app's
# res and the AARs' res.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
# androidx first, so that the support library's copies of the same classes win
for aar in $(ls "$t"/aar/androidx.*.aar) $(ls "$t"/aar/*.aar | grep -v '/androidx\.'); do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    out="$t/classes"
    [[ $name == androidx.test.* ]] && out="$t/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [[ $name == androidx.test.* ]] && continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # androidx core and coordinatorlayout clash with the support copies; their R is still made
    case $name in androidx.core.core|androidx.coordinatorlayout.coordinatorlayout) continue;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
