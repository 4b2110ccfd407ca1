#!/usr/bin/env bash
# Called by the pom in generate-sources. Maven puts no AAR on a classpath, so this unpacks the AARs
# that copy-dependencies left in target/aar (main, then test scope), packages the app's resources
# with Debian's aapt, and writes the config that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
	dir=$t/aar/x/$(basename "$aar" .aar)
	[ -d "$dir" ] && continue	# the test folder repeats the main scope's AARs
	mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
	out=$t/classes; [[ $aar == */test/* ]] && out=$t/test-classes
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
	[[ $aar == */test/* ]] && continue
	if [ -d "$dir/res" ]; then
		# Debian's aapt 1 rejects the short form <id name="x"/>
		find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
		res+=(-S "$dir/res")
	fi
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-F "$t/resources.ap_" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R classes of these two packages are compiled instead, with their own ids
rm "$t/generated-sources/r/valmerex/android/colregs/R.java" "$t/generated-sources/r/androidx/fragment/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=valmerex.android.colregs
CONF
