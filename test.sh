#!/bin/sh
# Runs stub.Proxy without settings, then with them.
set -e
mvn -B -q package
dir=$(mktemp -d)
known=11111111-1111-1111-1111-111111111111
run() {
    mvn -q exec:java -Dexec.mainClass=stub.Proxy -Dexec.args="25580 $known $dir $known:Known 2-2-2-2-2:Unknown" | tee "$dir.out"
    for line; do grep -q "$line" "$dir.out" || { echo "FAILED: $line"; exit 1; }; done
}
run "Known: .*=false.*\"Please register" "Unknown: .*=false.*\"Please register"
printf 'api-url=http://127.0.0.1:25580\nserver-id=lobby\nregistration-message=Register first.\n' >"$dir/config.properties"
run "Known: .*=true" "POST /lobby/$known?" "Unknown: .*=false.*\"Register first"
echo "2 passed, 0 failed"
